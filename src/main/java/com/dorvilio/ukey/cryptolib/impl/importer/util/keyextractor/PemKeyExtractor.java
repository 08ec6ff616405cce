/*
 * Parses a PEM private key, encrypted or not, with the Spongy Castle PEM parser at construction
 * time and keeps the encoded private key bytes. Encrypted key pairs are decrypted with the
 * supplied password, plain key pairs are converted directly, and any other object is rejected.
 * Later calls return the stored bytes or parse them as PrivateKeyInfo to report the algorithm.
 */
package com.dorvilio.ukey.cryptolib.impl.importer.util.keyextractor;

import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyFormatNotSupportedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.openssl.EncryptionException;
import org.spongycastle.openssl.PEMDecryptorProvider;
import org.spongycastle.openssl.PEMEncryptedKeyPair;
import org.spongycastle.openssl.PEMKeyPair;
import org.spongycastle.openssl.PEMParser;
import org.spongycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.spongycastle.openssl.jcajce.JcePEMDecryptorProviderBuilder;

public class PemKeyExtractor implements KeyExtractor {

    private byte[] pemData;
    private char[] password;
    private byte[] decodedKey;

    public PemKeyExtractor(byte[] encodedPemKey, String password) throws KeyFormatNotSupportedException, KeyPasswordIncorrectException, IOException {
        this.pemData = encodedPemKey;
        // A null password becomes an empty char array, so the decryptor builder always receives a
        // value.
        this.password = (password == null ? "" : password).toCharArray();
        parseKey();
    }

    private void parseKey() throws KeyFormatNotSupportedException, KeyPasswordIncorrectException, IOException {
        // Only the first PEM object in the data is read; readObject returns null when none is
        // found, and null falls to the unsupported-format branch.
        Object parsedObject = new PEMParser(new InputStreamReader(new ByteArrayInputStream(pemData)))
                .readObject();

        PEMKeyPair pemKeyPair;
        JcaPEMKeyConverter converter = new JcaPEMKeyConverter();
        // Key conversion uses the JCA provider registered as "SC", so conversion fails if that
        // provider is not installed.
        converter.setProvider("SC");

        if (parsedObject instanceof PEMEncryptedKeyPair) {
            PEMEncryptedKeyPair encryptedKeyPair = (PEMEncryptedKeyPair) parsedObject;
            PEMDecryptorProvider decProv = new JcePEMDecryptorProviderBuilder().build(password);
            try {
                pemKeyPair = encryptedKeyPair.decryptKeyPair(decProv);
                // Only the private half of the pair is kept; its encoding is what getEncoded
                // returns and what getPrivateKeyInfo parses.
                decodedKey = converter.getKeyPair(pemKeyPair).getPrivate().getEncoded();
            } catch (EncryptionException e) {
                // thrown when password is incorrect
                throw new KeyPasswordIncorrectException();
            }
        } else if (parsedObject instanceof PEMKeyPair) {
            pemKeyPair = (PEMKeyPair) parsedObject;
            decodedKey = converter.getKeyPair(pemKeyPair).getPrivate().getEncoded();
        } else {
            // Reached for any other parsed object, such as a certificate or a bare PKCS#8
            // PrivateKeyInfo block.
            throw new KeyFormatNotSupportedException("Expected formats are PEMEncryptedKeyPair or PEMKeyPair");
        }
    }

    @Override
    public String getAlgorithm() {
        // Parses decodedKey again on each call and returns the algorithm OID as a dotted string.
        return getPrivateKeyInfo().getPrivateKeyAlgorithm().getAlgorithm().getId();
    }

    @Override
    public byte[] getEncoded() {
        return decodedKey;
    }

    public PrivateKeyInfo getPrivateKeyInfo() {
        return PrivateKeyInfo.getInstance(decodedKey);
    }
}
