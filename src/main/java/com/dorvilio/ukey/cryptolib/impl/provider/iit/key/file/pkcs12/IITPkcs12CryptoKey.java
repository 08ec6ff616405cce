/*
 * Loads a PKCS#12 key file through the EndUser library and signs data, hashes and files with it.
 * loadPrivateKey reads the key once in a throwaway context to collect its certificates and key
 * type, then keeps the key bytes, certificates and password in fields. Each later signing call
 * first checks the key is loaded, then uses createUser to build an EndUser that rereads the key
 * from those saved bytes. Every signing call wraps its failures in CryptoKeySignException after
 * letting IITExceptionsUtil map a missing-certificates case.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file.pkcs12;

import android.util.Log;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserContext;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserPrivateKeyContext;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserPrivateKeyInfoEx;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserTSPSettings;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.IITCryptoProvider;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file.IITFileCryptoKey;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.util.IITExceptionsUtil;
import com.dorvilio.ukey.cryptolib.impl.util.CertificateUtil;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateSaveException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNotInitializedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeySignException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.cryptolib.lib.util.IOUtil;

import java.io.File;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IITPkcs12CryptoKey extends IITFileCryptoKey {
    private final String logTag = IITPkcs12CryptoKey.class.getName();

    /**
     * Holds the key bytes and certificate bytes from the last load, so createUser can reread the
     * key and re-register the certificates for every operation.
     */
    private Pkcs12KeyKeeper keyKeeper = new Pkcs12KeyKeeper();
    /**
     * Kept after a successful load because createUser passes it to ReadPrivateKeyBinary on each
     * operation; cleared to null when a load fails.
     */
    private String keyPassword;
    /**
     * Set by loadCertificates from the enumerated key info and passed to signWithKeyType and
     * signAndVerifyFile.
     */
    private int keyType;

    public IITPkcs12CryptoKey(IITCryptoProvider provider) {
        super(provider);
    }

    private void loadCertificates(EndUser endUser, byte[] keyBinary, String password) throws CryptoKeyException,
            KeyCertificatesNotFoundException, KeyPasswordIncorrectException {
        // Both start as null so the finally block frees only what was actually created.
        EndUserContext tmpCtx = null;
        EndUserPrivateKeyContext tmpKeyContext = null;
        try {
            tmpCtx = endUser.CtxCreate();
            endUser.CtxSetParameter(tmpCtx, "ExportableContext", true);
            tmpKeyContext = endUser.CtxReadPrivateKeyBinary(tmpCtx, keyBinary, password);
            List<String> certIds = new ArrayList<>();
            // The update step sets skip to the new i, so entries are requested at index 0, 1, 2
            // and so on until the library returns null.
            for (int i = 0, skip = 0; ; i++, skip = i) {
                EndUserPrivateKeyInfoEx privateKeyInfoEx = endUser.CtxEnumPrivateKeyInfo(tmpKeyContext, skip);
                if (privateKeyInfoEx == null) {
                    break;
                }
                // Overwritten on each entry, so the last entry wins: with two entries, indexes 0
                // and 1 are read, 2 returns null, and keyType comes from index 1.
                keyType = privateKeyInfoEx.GetKeyType();
                certIds.addAll(Arrays.asList(privateKeyInfoEx.GetKeyIDs()));
            }

            List<byte[]> certificates = new ArrayList<>();
            for (String certId : certIds) {
                // A failure for one ID is only logged, so a key whose IDs yield two of three
                // certificates still loads with those two.
                try {
                    byte[] certificate = endUser.CtxGetCertificateFromPrivateKey(tmpKeyContext, certId);
                    certificates.add(certificate);
                } catch (Exception e) {
                    Log.w(logTag, "Error happened when try to get certificate for private key", e);
                }
            }
            // This appends to the keeper, which loadPrivateKey has emptied. An empty result adds nothing.
            keyKeeper.addCertificates(certificates);
        } catch (Exception e) {
            // Failures outside the per-certificate loop, such as a wrong password when reading the
            // key, get a chance to be mapped to the specific key exceptions before the generic
            // wrap.
            IITExceptionsUtil.mapPasswordIncorrect(e);
            IITExceptionsUtil.mapCertificatesNotFound(e);
            throw new CryptoKeyException(e);
        } finally {
            // Each free has its own try, so a failure in the first does not skip the second.
            // Errors from freeing never replace an exception already in flight.
            // The key context is freed before the context it was opened in.
            try {
                if (tmpKeyContext != null) {
                    endUser.CtxFreePrivateKey(tmpKeyContext);
                }
            } catch (Exception ignore) {
            }
            try {
                if (tmpCtx != null) {
                    endUser.CtxFree(tmpCtx);
                }
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public List<Certificate> getCertificates() throws CryptoCertificateConvertException, CryptoKeyNotInitializedException {
        // Builds X509 objects fresh from the stored bytes on every call.
        checkInitialized();

        List<X509Certificate> certs = CertificateUtil.toX509Certificates(keyKeeper.getCertificates());
        certs = CertificateUtil.removeDuplicateSerials(certs);
        // Copying into a new list changes the element type from X509Certificate to Certificate,
        // which the generic return type needs.
        return new ArrayList<>(certs);
    }

    @Override
    public List<byte[]> signHashes(List<byte[]> hashes, SignatureParams params) throws CryptoKeyNotInitializedException,
            CryptoKeySignException, KeyCertificatesNotFoundException {
        checkInitialized();
        try {
            // One EndUser serves the whole batch, and one failing hash aborts it, so no partial
            // list is ever returned.
            EndUser endUser = createUser(params.isTimestamped());
            List<byte[]> signedHashes = new ArrayList<>();
            for (byte[] hash : hashes) {
                signedHashes.add(signHash(endUser, hash));
            }
            return signedHashes;
        } catch (Exception e) {
            IITExceptionsUtil.mapCertificatesNotFound(e);
            throw new CryptoKeySignException(e);
        }
    }

    @Override
    public List<File> signFiles(List<File> files, File outputDir, SignatureParams params) throws CryptoKeyNotInitializedException,
            CryptoKeySignException, KeyCertificatesNotFoundException {
        checkInitialized();
        try {
            EndUser endUser = createUser(params.isTimestamped());
            List<File> result = new ArrayList<>();
            for (File file : files) {
                // Each file is signed with the key type found at load time and written under
                // outputDir; the first failure stops the loop.
                result.add(signAndVerifyFile(endUser, keyType, file, outputDir, params.isDetached()));
            }
            return result;
        } catch (Exception e) {
            IITExceptionsUtil.mapCertificatesNotFound(e);
            throw new CryptoKeySignException(e);
        }
    }

    @Override
    public void load(File file, String password) throws CryptoKeyException, KeyCertificatesNotFoundException,
            KeyPasswordIncorrectException {
        // The whole file is read into memory first; the bytes are kept in keyKeeper for rereading.
        loadPrivateKey(IOUtil.readBytes(file), password);
    }

    /**
     * Order matters here. The key bytes are stored first and the certificates of an earlier key
     * dropped, then certificates are collected and handed to the provider, and only then is the
     * key read into the EndUser.
     */
    public void loadPrivateKey(byte[] keyBinary, String password) throws CryptoKeyException,
            KeyCertificatesNotFoundException, KeyPasswordIncorrectException {
        try {
            // The EndUser is prepared before anything is stored, so a failure here still runs the
            // reset in the catch block.
            final EndUser endUser = prepareUser(true, true);
            keyKeeper.setKeyBinary(keyBinary);
            // Works because getCertificates returns the keeper's live list, not a copy.
            keyKeeper.getCertificates().clear();
            loadCertificates(endUser, keyBinary, password);
            provider.addCertificateBytesList(keyKeeper.getCertificates());
            endUser.ReadPrivateKeyBinary(keyBinary, password);

            // Password and flag are set only after every step above succeeded.
            this.keyPassword = password;
            this.initialized = true;
        } catch (Exception e) {
            // Resets the loaded state so signing methods reject calls after a failed load.
            this.initialized = false;
            this.keyPassword = null;
            this.keyKeeper.setKeyBinary(null);

            IITExceptionsUtil.mapPasswordIncorrect(e);
            IITExceptionsUtil.mapCertificatesNotFound(e);
            throw new CryptoKeyException(e);
        }
    }

    @Override
    public byte[] signData(byte[] data, SignatureParams params) throws CryptoKeyNotInitializedException,
            CryptoKeySignException, KeyCertificatesNotFoundException {
        checkInitialized();
        try {
            EndUser endUser = createUser(params.isTimestamped());
            return signWithKeyType(endUser, keyType, data, params.isDetached());
        } catch (Exception e) {
            IITExceptionsUtil.mapCertificatesNotFound(e);
            throw new CryptoKeySignException(e);
        }
    }

    @Override
    protected EndUser createUser(boolean withTimestamp) throws CryptoCertificateSaveException {
        // Built anew for each signing call rather than kept from load.
        EndUser endUser = prepareUser(true, false);
        if (!withTimestamp) {
            // When no timestamp is wanted the TSP settings are replaced with a disabled set;
            // otherwise whatever prepareUser left is used.
            endUser.SetTSPSettings(new EndUserTSPSettings(false, null, null));
        }
        // Certificates are handed to the provider again on every call, not only at load time.
        provider.addCertificateBytesList(keyKeeper.getCertificates());
        if (enabled) {
            // The key is reread from the saved bytes and password, but only while the inherited
            // enabled flag is set.
            endUser.ReadPrivateKeyBinary(keyKeeper.getKeyBinary(), keyPassword);
        }
        return endUser;
    }

    @Override
    public List<byte[]> signDataList(List<byte[]> dataList, SignatureParams params) throws CryptoKeyNotInitializedException,
            CryptoKeySignException, KeyCertificatesNotFoundException {
        checkInitialized();
        try {
            EndUser endUser = createUser(params.isTimestamped());
            List<byte[]> signatures = new ArrayList<>();
            for (byte[] data : dataList) {
                // Signs each item in order with one EndUser; the first failure discards the
                // signatures already made.
                signatures.add(signWithKeyType(endUser, keyType, data, params.isDetached()));
            }
            return signatures;
        } catch (Exception e) {
            IITExceptionsUtil.mapCertificatesNotFound(e);
            throw new CryptoKeySignException(e);
        }
    }

}
