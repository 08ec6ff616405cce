/*
 * Turns a private key file into PKCS#12 bytes. exportKey first runs extractKey, which reads the
 * key through NotEncryptedKeyExtractor, picks the RSA or DSTU conversion by the key's algorithm
 * OID and stores the container in keyBytes. It then runs saveKey, which stores CMP and params
 * certificates and exports the result as PFX. The order matters because saveKey reads keyBytes,
 * and the same fixed password that protects the intermediate container is passed to every later
 * step so each can open it.
 */
package com.dorvilio.ukey.cryptolib.impl.importer.pkcs12;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.base.BaseToPkcs12KeyImporter;
import com.dorvilio.ukey.cryptolib.impl.importer.util.keyextractor.KeyExtractor;
import com.dorvilio.ukey.cryptolib.impl.importer.util.keyextractor.NotEncryptedKeyExtractor;
import com.dorvilio.ukey.cryptolib.impl.provider.avtor.util.AvtorUtil;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateSaveException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.importer.params.KeyImporterParams;
import com.dorvilio.ukey.cryptolib.lib.util.IOUtil;

public class KeyToPkcs12Importer extends BaseToPkcs12KeyImporter {
    private byte[] keyBytes;
    private byte[] pkcs12;

    public KeyToPkcs12Importer(KeyImporterParams params) {
        super(params);
    }

    private void saveKey() throws CryptoCertificateConvertException, CryptoCertificateSaveException, KeyCertificatesNotFoundException, KeyImportException, KeyPasswordIncorrectException {
        EndUser user = prepareUser(true, true);
        // This password must match the one used in extractKey to build keyBytes, or the container
        // cannot be opened.
        saveCmpCertificates(user, params.getCmpParams(), keyBytes, "12345678");
        saveCertificates(params.getCertificates());
        pkcs12 = exportPfx(user, keyBytes, "12345678", params.getAlias());
    }

    private void extractKey() throws KeyImportException {
        byte[] keyData = IOUtil.readBytes(params.getKeyFile());

        KeyExtractor keyExtractor = new NotEncryptedKeyExtractor(keyData);

        try {
            // RSA encryption OID
            if (keyExtractor.getAlgorithm().equals("1.2.840.113549.1.1.1")) {
                keyBytes = AvtorUtil.rsaKeyToPkcs12(keyExtractor.getEncoded(), "12345678");
            } else {
                keyBytes = AvtorUtil.dstuKeyToPkcs12(keyExtractor.getEncoded(), "12345678");
            }
        } catch (Exception e) {
            throw new KeyImportException(e);
        }
    }

    @Override
    public byte[] exportKey() throws CryptoCertificateConvertException, CryptoCertificateSaveException, KeyCertificatesNotFoundException, KeyImportException, KeyPasswordIncorrectException {
        extractKey();
        saveKey();
        return pkcs12;
    }
}
