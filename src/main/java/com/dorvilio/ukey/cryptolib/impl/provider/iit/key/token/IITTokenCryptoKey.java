/*
 * Signs data, hashes and files with a private key on a hardware token through the provider's
 * EndUser. loadToken must run first: it stores the token's media and password, resets the
 * provider, optionally fetches and saves a certificate chain over CMP, and opens the key once to
 * prove it can be read. Each signing call then goes through withPrivateKey, which under a lock on
 * this object reapplies the timestamp settings, finds the key type from the token's certificate,
 * opens the key in a fresh context, runs the signing callback and frees the key. The endUser and
 * keyMedia fields set by loadToken are shared by every later call.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit.key.token;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserContext;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserKeyMedia;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserPrivateKeyContext;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserPrivateKeyInfo;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserTSPSettings;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.IITCryptoProvider;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.util.IITExceptionsUtil;
import com.dorvilio.ukey.cryptolib.impl.util.CertificateUtil;
import com.dorvilio.ukey.cryptolib.lib.envelop.EnvelopParams;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateSaveException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyEnvelopException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNotInitializedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeySignException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.importer.params.CmpParams;
import com.dorvilio.ukey.cryptolib.lib.key.TokenCryptoKey;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.cryptolib.lib.util.Converter;
import com.dorvilio.ukey.cryptolib.lib.util.FileUtil;
import com.dorvilio.ukey.cryptolib.lib.util.function.Function;

import java.io.File;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class IITTokenCryptoKey extends TokenCryptoKey {
    protected IITCryptoProvider provider;
    /**
     * Taken from the provider during loadToken; every other method assumes it is already set.
     */
    private EndUser endUser;
    /**
     * Type index, device index and password of the token, reused each time key info is read or the
     * key is opened.
     */
    private EndUserKeyMedia keyMedia;

    public IITTokenCryptoKey(IITCryptoProvider provider) {
        this.provider = provider;
    }

    @Override
    public List<? extends Certificate> getCertificates() throws CryptoCertificateException, CryptoKeyNotInitializedException {
        checkInitialized();

        try {
            List<byte[]> certificates = new ArrayList<>();
            // The locked block reads key info and the certificate without other token calls
            // interleaving. Only the single certificate belonging to the key is returned.
            synchronized (this) {

                EndUserPrivateKeyInfo privateInfo = endUser.GetKeyInfoSilently(keyMedia.GetTypeIndex(),
                        keyMedia.GetDevIndex(), keyMedia.GetPassword());
                byte[] eusCert = endUser.GetCertificateByKeyInfo(privateInfo.GetPrivateKeyInfo());
                certificates.add(eusCert);
            }
            return CertificateUtil.toX509Certificates(certificates);
        } catch (Exception e) {
            throw new CryptoCertificateException(e);
        }
    }

    @Override
    public List<byte[]> signHashes(List<byte[]> hashes, final SignatureParams params) throws CryptoKeyNotInitializedException, CryptoKeySignException, KeyCertificatesNotFoundException {
        checkInitialized();

        try {
            // Every hash is signed with the same opened key inside one context, and the key is
            // freed once after the whole list.
            return withPrivateKey(params.isTimestamped(), new Function<KeyToSign, List<byte[]>>() {
                @Override
                public List<byte[]> apply(KeyToSign key) {
                    List<byte[]> signatures = new ArrayList<>();
                    for (byte[] hash : hashes) {
                        signatures.add(signHash(hash, key));
                    }
                    return signatures;
                }
            });
        } catch (Exception e) {
            IITExceptionsUtil.mapCertificatesNotFound(e);
            throw new CryptoKeySignException(e);
        }
    }

    @Override
    public List<byte[]> envelop(List<byte[]> data, File outputDir, EnvelopParams envelopeParams) throws CryptoKeyEnvelopException {
        throw new CryptoKeyEnvelopException("Enveloping not supported for this type of key");
    }

    @Override
    public List<File> signFiles(List<File> files, File outputDir, final SignatureParams params) throws CryptoKeyNotInitializedException,
            CryptoKeySignException, KeyCertificatesNotFoundException {
        checkInitialized();

        try {
            // All files are signed with one opened key; any failure stops the loop and the files
            // already written are not returned.
            return withPrivateKey(params.isTimestamped(), key -> {
                List<File> result = new ArrayList<>();
                for (File file : files) {
                    result.add(signFile(key, file, outputDir, params.isDetached()));
                }
                return result;
            });
        } catch (Exception e) {
            IITExceptionsUtil.mapCertificatesNotFound(e);
            throw new CryptoKeySignException(e);
        }
    }

    /**
     * Lombok's SneakyThrows lets the CryptoKeyException below leave the method without a throws
     * clause.
     */
    @SneakyThrows
    public void loadToken(TokenIdentifier tokenIdentifier, String password, CmpParams cmpParams) {
        try {
            keyMedia = new EndUserKeyMedia(tokenIdentifier.getTypeIndex(), tokenIdentifier.getDeviceIndex(), password);
            prepareProvider(true, true);
            // Must be assigned before applyCmpParams, because fetchCertificates reads key info
            // through this field.
            endUser = provider.getEndUser();

            applyCmpParams(cmpParams);

            // Opens and immediately frees the key, so a wrong password or missing key fails the
            // load instead of the first signing call.
            withContext(c -> {
                endUser.CtxFreePrivateKey(endUser.CtxReadPrivateKey(c, keyMedia));
                return null;
            });

            initialized = true;
        } catch (Exception e) {
            initialized = false;
            // The failure may be mapped to an authentication or missing-certificates exception
            // before the generic wrap.
            IITExceptionsUtil.mapAuthenticationFailed(e);
            IITExceptionsUtil.mapCertificatesNotFound(e);
            throw new CryptoKeyException(e);
        }
    }

    @Override
    public byte[] signData(byte[] data, final SignatureParams params) throws CryptoKeyNotInitializedException, CryptoKeySignException, KeyCertificatesNotFoundException {
        checkInitialized();

        try {
            return withPrivateKey(params.isTimestamped(), key -> signData(key, data, params.isDetached()));
        } catch (Exception e) {
            IITExceptionsUtil.mapCertificatesNotFound(e);
            throw new CryptoKeySignException(e);
        }
    }

    @Override
    public List<byte[]> signDataList(List<byte[]> dataList, final SignatureParams params) throws CryptoKeyNotInitializedException, CryptoKeySignException, KeyCertificatesNotFoundException {
        checkInitialized();

        try {
            return withPrivateKey(params.isTimestamped(), key -> {
                List<byte[]> signatures = new ArrayList<>();
                for (byte[] data : dataList) {
                    signatures.add(signData(key, data, params.isDetached()));
                }
                return signatures;
            });
        } catch (Exception e) {
            IITExceptionsUtil.mapCertificatesNotFound(e);
            throw new CryptoKeySignException(e);
        }
    }


    // private methods

    private byte[] signData(KeyToSign key, byte[] data, boolean detached) {
        // CtxSign gives the raw signature bytes. signHash decodes the library's Base64 result to
        // raw bytes.
        return endUser.CtxSign(key.keyContext, key.keyType, data, detached, true);
    }

    private File signFile(KeyToSign key, File file, File outputDir, boolean detached) {
        // The output file goes into outputDir and is named from FileUtil.getBaseName of the source
        // plus .p7s.
        String name = FileUtil.getBaseName(file) + ".p7s";
        File targetFile = new File(outputDir, name);
        endUser.CtxSignFile(key.keyContext, key.keyType, file.getAbsolutePath(), detached, true,
                targetFile.getAbsolutePath());
        // The new signature is checked against the source file before its path is returned.
        endUser.VerifyFileWithExternalSign(file.getAbsolutePath(), targetFile.getAbsolutePath(), false);
        return targetFile;
    }

    private byte[] signHash(byte[] hash, KeyToSign key) {
        // CtxSignHash works on Base64 text, so the hash is encoded first and the Base64 signature
        // decoded back to raw bytes.
        String b64Hash = endUser.BASE64Encode(hash);
        return Converter.decodeBase64(endUser.CtxSignHash(key.keyContext, key.keyType, b64Hash, true));
    }

    /**
     * Reconfigures the provider without clearing its cache. The lock is reentrant, so calling this
     * from inside withPrivateKey's lock does not block.
     */
    private void prepareSession(boolean withTS) {
        synchronized (this) {
            prepareProvider(true, false);
            if (!withTS) {
                // Timestamping is turned off explicitly when not wanted; when it is wanted, the
                // settings stay as the reconfiguration left them.
                endUser.SetTSPSettings(new EndUserTSPSettings(false, null, null));
            }
        }
    }

    /**
     * reconfigure resets the provider's configuration; forceReload also clears its cache.
     * loadToken and fetchCertificates pass both as true.
     */
    private void prepareProvider(boolean reconfigure, boolean forceReload) {
        if (reconfigure) {
            provider.reconfigure();
        }
        if (forceReload) {
            provider.clearCache();
        }
    }

    private void applyCmpParams(CmpParams cmpParams) throws CryptoCertificateSaveException, KeyPasswordIncorrectException {
        // With no CMP parameters no chain is fetched and loading continues.
        if (cmpParams == null) {
            return;
        }

        byte[] certChainData = fetchCertificates(cmpParams);
        if (certChainData != null) {
            provider.saveCertificateChain(certChainData);
        }
    }

    private byte[] fetchCertificates(CmpParams cmpParams) throws KeyPasswordIncorrectException {
        // The library takes parallel lists of servers and ports; here each holds the one CMP host
        // and its port.
        ArrayList<String> serverList = new ArrayList<>();
        serverList.add(cmpParams.getHost());
        ArrayList<String> portList = new ArrayList<>();
        portList.add(cmpParams.getPort());

        prepareProvider(true, true);

        try {
            synchronized (this) {
                EndUserPrivateKeyInfo privateInfo = endUser.GetKeyInfoSilently(keyMedia.GetTypeIndex(),
                        keyMedia.GetDevIndex(), keyMedia.GetPassword());
                return endUser.GetCertificatesByKeyInfo(privateInfo.GetPrivateKeyInfo(), serverList, portList);
            }
        } catch (Exception e) {
            IITExceptionsUtil.mapPasswordIncorrect(e);
            // Apart from a password error, which the mapping may raise, a fetch failure yields
            // null and the caller skips saving the chain.
            return null;
        }
    }

    /**
     * Applies the timestamp settings and opens the key for one callback, inside a fresh context and
     * under one lock, so no other signing changes the settings in between. The key is freed
     * after the callback returns, and public key types other than 1 and 2 are rejected before the
     * callback is called.
     */
    private <R> R withPrivateKey(boolean timestamped, Function<KeyToSign, R> callable) throws Exception {
        synchronized (this) {
            prepareSession(timestamped);
            return withContext(c -> {
                EndUserPrivateKeyInfo info = endUser.GetKeyInfoSilently(keyMedia.GetTypeIndex(),
                        keyMedia.GetDevIndex(), keyMedia.GetPassword());
                byte[] eusCert = endUser.GetCertificateByKeyInfo(info.GetPrivateKeyInfo());
                int publicKeyType = endUser.ParseCertificateEx(eusCert).GetPublicKeyType();
                // the signing key type follows the certificate's public key type
                int keyType;
                // Only public key types 1 and 2 are accepted, and the signing type copies that
                // value.
                switch (publicKeyType) {
                    case 1: {
                        keyType = 1;
                        break;
                    }
                    case 2: {
                        keyType = 2;
                        break;
                    }
                    default:{
                        throw new Exception("This key type not supported, only supported types DSTU4141 and RSA");
                    }
                }
                EndUserPrivateKeyContext key = endUser.CtxReadPrivateKey(c, keyMedia);
                try {
                    return callable.apply(new KeyToSign(key, keyType));
                } finally {
                    // Freed even when the callback throws, so the key context never outlives one
                    // withPrivateKey call.
                    endUser.CtxFreePrivateKey(key);
                }
            });
        }
    }

    private <R> R withContext(Function<EndUserContext, R> callable) throws Exception {
        // A new context is made on each call and freed in finally whether the callback returns or
        // throws.
        EndUserContext ctx = endUser.CtxCreate();
        try {
            return callable.apply(ctx);
        } finally {
            // An error while freeing is swallowed so it never replaces the callback's result or
            // exception.
            try {
                if (ctx != null) {
                    endUser.CtxFree(ctx);
                }
            } catch (Exception ignore) {
                /* do nothing */
            }
        }
    }

    /**
     * Pairs an open key context with the signing type chosen for it; it is only valid inside the
     * withPrivateKey callback, since the key is freed right after.
     */
    private static class KeyToSign {
        private EndUserPrivateKeyContext keyContext;
        private int keyType;

        KeyToSign(EndUserPrivateKeyContext keyContext, int keyType) {
            this.keyContext = keyContext;
            this.keyType = keyType;
        }
    }

}
