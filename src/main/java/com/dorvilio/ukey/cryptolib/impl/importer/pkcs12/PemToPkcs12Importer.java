/*
 * Turns a PEM private key file into PKCS#12 bytes. exportKey first reads the key and converts it
 * into an intermediate container, then registers certificates and exports the final container
 * under the alias from the params. The two private steps share state through keyBytes and pkcs12,
 * so extractKey must run before saveKey. Every exportKey call redoes both steps and overwrites the
 * fields.
 */
package com.dorvilio.ukey.cryptolib.impl.importer.pkcs12;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.base.BaseToPkcs12KeyImporter;
import com.dorvilio.ukey.cryptolib.impl.importer.util.keyextractor.KeyExtractor;
import com.dorvilio.ukey.cryptolib.impl.importer.util.keyextractor.PemKeyExtractor;
import com.dorvilio.ukey.cryptolib.impl.provider.avtor.util.AvtorUtil;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateSaveException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyFormatNotSupportedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.importer.params.KeyImporterParams;
import com.dorvilio.ukey.cryptolib.lib.util.IOUtil;

import java.io.IOException;

public class PemToPkcs12Importer extends BaseToPkcs12KeyImporter {
    /**
     * Intermediate container built by extractKey and protected with the fixed password literal
     * that saveKey also passes.
     */
    private byte[] keyBytes;
    /**
     * Result of the last exportKey call; it stays null until saveKey has finished.
     */
    private byte[] pkcs12;

    public PemToPkcs12Importer(KeyImporterParams params) {
        super(params);
    }

    private void saveKey() throws CryptoCertificateConvertException, CryptoCertificateSaveException, KeyCertificatesNotFoundException, KeyImportException, KeyPasswordIncorrectException {
        EndUser user = prepareUser(true, true);
        // The same password string must be used here as in extractKey, because keyBytes was
        // produced with it.
        saveCmpCertificates(user, params.getCmpParams(), keyBytes, "12345678");
        saveCertificates(params.getCertificates());
        pkcs12 = exportPfx(user, keyBytes, "12345678", params.getAlias());
    }

    private void extractKey() throws KeyFormatNotSupportedException, KeyImportException, KeyPasswordIncorrectException, IOException {
        // A read failure escapes as an IOException through IOUtil without being declared there.
        // Like failures of the PemKeyExtractor constructor, it happens outside the try, so it is
        // not wrapped in KeyImportException.
        byte[] keyData = IOUtil.readBytes(params.getKeyFile());

        // The PEM may be encrypted under params' password. Any non-RSA algorithm OID is converted
        // as DSTU.
        KeyExtractor keyExtractor = new PemKeyExtractor(keyData, params.getPassword());

        // Anything thrown while reading the algorithm or converting the key becomes a
        // KeyImportException, including a NullPointerException when getAlgorithm returns null.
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
    public byte[] exportKey() throws CryptoCertificateConvertException, CryptoCertificateSaveException, KeyCertificatesNotFoundException, KeyFormatNotSupportedException, KeyImportException, KeyPasswordIncorrectException, IOException {
        extractKey();
        saveKey();
        return pkcs12;
    }
}
