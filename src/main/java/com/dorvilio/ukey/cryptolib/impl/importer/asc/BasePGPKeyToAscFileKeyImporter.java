/*
 * Shared base for importers that take a PGP secret key and return it as ASCII-armored bytes
 * protected by a new password. A subclass passes a key stream to reencryptKey, which decrypts the
 * signing key with the old password and re-encrypts it with the new one, then hands the result to
 * toArmoredBytes. Both builders name the provider "SC", so that JCE provider must be registered
 * before these calls run.
 */
package com.dorvilio.ukey.cryptolib.impl.importer.asc;

import com.dorvilio.ukey.cryptolib.impl.provider.pgp.util.PGPExceptionUtil;
import com.dorvilio.ukey.cryptolib.impl.provider.pgp.util.PGPKeyExtractorUtil;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.importer.KeyImporter;
import com.dorvilio.ukey.cryptolib.lib.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.spongycastle.bcpg.ArmoredOutputStream;
import org.spongycastle.openpgp.PGPException;
import org.spongycastle.openpgp.PGPSecretKey;
import org.spongycastle.openpgp.operator.PBESecretKeyDecryptor;
import org.spongycastle.openpgp.operator.jcajce.JcePBESecretKeyDecryptorBuilder;
import org.spongycastle.openpgp.operator.jcajce.JcePBESecretKeyEncryptorBuilder;

public abstract class BasePGPKeyToAscFileKeyImporter extends KeyImporter {
    protected BasePGPKeyToAscFileKeyImporter() {
        super("asc", "pgp");
    }

    protected PGPSecretKey reencryptKey(InputStream keyStream, String oldPassword, String newPassword) throws KeyImportException, KeyPasswordIncorrectException, IOException {
        PGPSecretKey key;
        try {
            key = PGPKeyExtractorUtil.extractSigningKey(keyStream);

            //extract private key using old password
            JcePBESecretKeyDecryptorBuilder decryptorBuilder = new JcePBESecretKeyDecryptorBuilder();
            decryptorBuilder.setProvider("SC");
            PBESecretKeyDecryptor decryptor = decryptorBuilder.build(oldPassword.toCharArray());

            //Add private key using new password
            JcePBESecretKeyEncryptorBuilder encryptor = new JcePBESecretKeyEncryptorBuilder(key.getKeyEncryptionAlgorithm());
            encryptor.setProvider("SC");

            // The encryptor reuses the key's current encryption algorithm, so only the password
            // changes; a wrong old password makes this decryption step fail with a PGPException.
            return PGPSecretKey.copyWithNewPassword(key, decryptor, encryptor.build(newPassword.toCharArray()));

        } catch (PGPException e) {
            // The checksum-mismatch case gets a chance to raise its own exception first; any other
            // PGP failure is wrapped in KeyImportException.
            PGPExceptionUtil.checkChecksumMismatch(e);
            throw new KeyImportException(e);
        }
    }

    protected byte[] toArmoredBytes(PGPSecretKey key) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ArmoredOutputStream armoredOutputStream = new ArmoredOutputStream(out);

        key.encode(armoredOutputStream);
        // The armored stream must be closed before the buffer is read, because closing writes the
        // armor footer; reading earlier would give truncated output.
        IOUtil.close(armoredOutputStream);

        byte[] bytes = out.toByteArray();
        IOUtil.close(out);
        return bytes;
    }
}
