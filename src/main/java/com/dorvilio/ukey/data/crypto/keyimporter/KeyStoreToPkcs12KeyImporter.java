/*
 * Exports the private key entry of a loaded KeyStore, with its certificate chain, as the bytes of
 * a new key store of the type the superclass holds in keyStoreType. The key is read with
 * keyPassword and copied into a fresh empty store. Both the entry and the stored output are
 * protected with exportPassword. Failures are mapped to the importer's own exception types.
 */
package com.dorvilio.ukey.data.crypto.keyimporter;

import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateSaveException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyFormatNotSupportedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.importer.KeyImporter;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

public class KeyStoreToPkcs12KeyImporter extends KeyImporter {

    private KeyStore keyStore;
    private String keyPassword;
    private String exportPassword;

    public KeyStoreToPkcs12KeyImporter(KeyStore keyStore, String keyPassword, String exportPassword) {
        super("pfx", "pkcs12");

        this.keyStore = keyStore;
        this.keyPassword = keyPassword;
        this.exportPassword = exportPassword;
    }

    @Override
    public byte[] exportKey() throws CryptoCertificateSaveException, KeyFormatNotSupportedException, KeyImportException, KeyPasswordIncorrectException {
        try {

            // Only the first alias the store enumerates is exported. An empty store makes
            // nextElement throw NoSuchElementException.
            String keyAlias = keyStore.aliases().nextElement();

            Key key = keyStore.getKey(keyAlias, keyPassword.toCharArray());

            Certificate[] certificateChain = keyStore.getCertificateChain(keyAlias);

            char[] exportPasswordChars = exportPassword.toCharArray();

            KeyStore pfx = KeyStore.getInstance(keyStoreType);

            // Loading with a null stream initializes an empty store, and setKeyEntry would fail on
            // a KeyStore that was never loaded.
            pfx.load(null, null);

            pfx.setKeyEntry(keyAlias, key, exportPasswordChars, certificateChain);

            ByteArrayOutputStream pfxOutput = new ByteArrayOutputStream();

            pfx.store(pfxOutput, exportPasswordChars);

            return pfxOutput.toByteArray();
        }

        catch (UnrecoverableKeyException ex) {
            // A wrong keyPassword surfaces from getKey as UnrecoverableKeyException.
            throw new KeyPasswordIncorrectException();
        } catch (NoSuchAlgorithmException ex) {
            throw new KeyFormatNotSupportedException();
        } catch (CertificateException ex) {
            throw new CryptoCertificateSaveException();
        } catch (Exception ex) {
            // Every other failure, including a null password or an empty store, is wrapped here
            // with its cause.
            throw new KeyImportException(ex);
        }
    }
}
