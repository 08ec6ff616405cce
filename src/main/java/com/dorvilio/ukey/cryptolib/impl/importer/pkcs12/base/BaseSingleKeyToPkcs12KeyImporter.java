/*
 * Reads one key file into memory at construction and, on each export request, runs the full import
 * against the IIT crypto provider. The steps are: reset the end user, store certificates fetched
 * from a CMP server and those given in the params, then pack the key into a PKCS#12 container and
 * return its bytes.
 */
package com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.base;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateSaveException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.importer.params.KeyImporterParams;
import com.dorvilio.ukey.cryptolib.lib.util.IOUtil;

/**
 * Base Class for importing one key in pkcs12 container
 */
public class BaseSingleKeyToPkcs12KeyImporter extends BaseToPkcs12KeyImporter {
    /**
     * Set by every exportKey call and null until the first one.
     */
    private byte[] pkcs12Data;
    private byte keyBytes[];

    public BaseSingleKeyToPkcs12KeyImporter(KeyImporterParams params) {
        super(params);
        // The key file is read once here, so later changes to the file are not seen by exportKey.
        keyBytes = IOUtil.readBytes(params.getKeyFile());
    }

    private void doImport() throws CryptoCertificateConvertException, CryptoCertificateSaveException, KeyCertificatesNotFoundException, KeyImportException, KeyPasswordIncorrectException {
        final EndUser endUser = prepareUser(true, true);
        final String password = params.getPassword();
        saveCmpCertificates(endUser, params.getCmpParams(), keyBytes, password);
        saveCertificates(params.getCertificates());
        // Certificates are stored before this export, whose failures can be mapped to
        // KeyCertificatesNotFoundException.
        pkcs12Data = exportPfx(endUser, keyBytes, password, params.getAlias());
    }

    @Override
    public byte[] exportKey() throws CryptoCertificateConvertException, CryptoCertificateSaveException, KeyCertificatesNotFoundException, KeyImportException, KeyPasswordIncorrectException {
        // Every call repeats the whole import, including reconfiguring the provider and clearing
        // its cache, and replaces the previous result.
        doImport();
        return pkcs12Data;
    }
}
