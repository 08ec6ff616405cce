/*
 * Imports an existing PKCS#12 keystore file and re-exports it as PFX bytes through the EndUser
 * library. exportKey prepares a user, then importKeyStore saves certificates from the keystore
 * itself, from CMP and from the params, and exportPfx produces the output using the params
 * password and alias. When the library cannot read the private key with that password, a second
 * pass opens the keystore with the DsLib PKCS12 reader to collect its certificates. Most
 * certificate save and convert failures are only logged, while a rejected password is rethrown as
 * KeyPasswordIncorrectException.
 */
package com.dorvilio.ukey.cryptolib.impl.importer.pkcs12;

import android.util.Log;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.base.BaseToPkcs12KeyImporter;
import com.dorvilio.ukey.cryptolib.impl.util.CertificateUtil;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateSaveException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.importer.params.KeyImporterParams;
import com.dorvilio.ukey.cryptolib.lib.util.IOUtil;

import java.security.cert.X509Certificate;
import java.util.List;

import ua.minevan.DsLib.Algorithms.InternationalAlgFactory;
import ua.minevan.DsLib.KeyStores.KeyStoreInvalidPasswordException;
import ua.minevan.DsLib.KeyStores.KeyStorePKCS12;

public class Pkcs12KeyImporter extends BaseToPkcs12KeyImporter {
    /**
     * Log tag used for every error logged in this class.
     */
    private final String tag = Pkcs12KeyImporter.class.getName();
    private byte[] keystoreBytes;
    private byte[] pkcs12;

    public Pkcs12KeyImporter(KeyImporterParams params) {
        super(params);

        keystoreBytes = IOUtil.readBytes(params.getKeyFile());
    }

    private void saveCertificates(EndUser user) throws KeyPasswordIncorrectException {
        List<byte[]> certificatesFromPayload = extractCertificates(user, keystoreBytes, params.getPassword());
        try {
            // A storing failure is logged rather than thrown, so the import continues without
            // these certificates.
            this.cryptoProvider.addCertificateBytesList(certificatesFromPayload);
        } catch (CryptoCertificateSaveException e) {
            Log.e(tag, "Some unexpected error happened when try to save loaded certificates", e);
        }
    }

    private void importKeyStore(EndUser user) throws CryptoCertificateConvertException, CryptoCertificateSaveException, KeyPasswordIncorrectException {
        saveCertificates(user);
        saveCmpCertificates(user, params.getCmpParams(), keystoreBytes, params.getPassword());
        saveCertificates(params.getCertificates());

        // Falls back to reading certificates through DsLib when the library cannot read the
        // private key with this password.
        if (!canReadPrivateKey(user, keystoreBytes, params.getPassword())) {
            loadCertificatesFromKeyStore();
        }
    }

    private void importKey() throws CryptoCertificateConvertException, CryptoCertificateSaveException, KeyCertificatesNotFoundException, KeyImportException, KeyPasswordIncorrectException {
        EndUser user = prepareUser(true, true);
        importKeyStore(user);
        // Export uses the original keystore bytes and password, not a converted copy.
        pkcs12 = exportPfx(user, keystoreBytes, params.getPassword(), params.getAlias());
    }

    private void loadCertificatesFromKeyStore() throws KeyPasswordIncorrectException {
        try {
            // the library does not declare this exception, so the catch below needs a visible source
            if (false) {
                throw (KeyStoreInvalidPasswordException) null;
            }
            KeyStorePKCS12 keystore = new KeyStorePKCS12(keystoreBytes, new InternationalAlgFactory());
            keystore.login(0, params.getPassword());

            List<X509Certificate> certificatesFromPayload = CertificateUtil.toX509Certificates(keystore.listCertificates(0, true, 0, null));
            this.cryptoProvider.addCertificates(certificatesFromPayload);
        } catch (KeyStoreInvalidPasswordException e) {
            throw new KeyPasswordIncorrectException(e);
        } catch (CryptoCertificateSaveException e) {
            Log.e(tag, "Some unexpected error happened when try to save loaded certificates", e);
        } catch (CryptoCertificateConvertException e) {
            Log.e(tag, "Error happened when try to convert certificate", e);
        } catch (Exception e) {
            Log.e(tag, "Some unexpected error happened when try to extract certificates from PKCS12 ey file", e);
        }
    }

    @Override
    public byte[] exportKey() throws CryptoCertificateConvertException, CryptoCertificateSaveException, KeyCertificatesNotFoundException, KeyImportException, KeyPasswordIncorrectException {
        importKey();
        return pkcs12;
    }
}
