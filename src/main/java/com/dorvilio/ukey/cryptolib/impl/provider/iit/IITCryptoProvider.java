/*
 * Wraps one EndUser signing-library instance as a crypto provider. It configures the library's
 * file store, TSP and other services from an IITCryptoProviderConfig, copies the configured
 * certificate files into the store directory, and hands out key objects by type name. Keys created
 * here receive the provider and use its shared EndUser and its certificate-saving methods. The
 * constructor runs configureSettings and then copyCertificateFiles, while reconfigure repeats only
 * the first. clearCache deletes directory entries whose names were not copied from the config,
 * then asks the library to rescan the store.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit;

import android.util.Log;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserCMPSettings;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserFileStoreSettings;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserLDAPSettings;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserModeSettings;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserOCSPSettings;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserProxySettings;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserResourceExtractor;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserTSPSettings;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.config.IITCryptoProviderConfig;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.config.TSPConfig;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file.jks.IITJksCryptoKey;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file.key6dat.IITKey6DatCryptoKey;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file.pkcs12.IITPkcs12CryptoKey;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.key.token.IITTokenCryptoKey;
import com.dorvilio.ukey.cryptolib.lib.errors.provider.CryptoProviderError;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateSaveException;
import com.dorvilio.ukey.cryptolib.lib.key.FileCryptoKey;
import com.dorvilio.ukey.cryptolib.lib.provider.CryptoProvider;
import com.dorvilio.ukey.cryptolib.lib.util.FileUtil;
import com.dorvilio.ukey.cryptolib.lib.util.Util;
import com.dorvilio.ukey.cryptolib.lib.util.function.Supplier;

import java.io.File;
import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IITCryptoProvider extends CryptoProvider {

    private final String tag = IITCryptoProvider.class.getName();
    private final EndUser endUser;

    private IITCryptoProviderConfig config;
    private File directory;
    /**
     * Maps the names of config files copied into directory to their source files, and clearCache
     * keeps only files whose names appear here. It is rebuilt on each copyCertificateFiles run and
     * first set by the constructor, so it is not null afterwards.
     */
    private Map<String, File> copiedFiles;

    /**
     * Keys are lowercase to match the lowercasing in createKey and supportsKeyType, and "pkcs12",
     * "pfx" and "p12" all map to the PKCS#12 key class. Each supplier builds a new key bound to
     * this provider.
     */
    private final Map<String, Supplier<FileCryptoKey>> keySuppliers = new HashMap<String, Supplier<FileCryptoKey>>() {{
        put("jks", () -> new IITJksCryptoKey(IITCryptoProvider.this));
        put("key6dat", () -> new IITKey6DatCryptoKey(IITCryptoProvider.this));
        put("pkcs12", () -> new IITPkcs12CryptoKey(IITCryptoProvider.this));
        put("pfx", () -> new IITPkcs12CryptoKey(IITCryptoProvider.this));
        put("p12", () -> new IITPkcs12CryptoKey(IITCryptoProvider.this));
    }};

    public IITCryptoProvider(IITCryptoProviderConfig config) {
        this.config = config;
        EndUserResourceExtractor.SetPreLoad(true);
        endUser = new EndUser();
        reinitialize();
    }

    private void saveCertificate(byte[] certificateBytes) throws CryptoCertificateSaveException {
        try {
            endUser.SaveCertificate(certificateBytes);
        } catch (Exception e) {
            throw new CryptoCertificateSaveException(e);
        }
    }

    /**
     * Every entry is attempted even if an earlier delete fails, and only the last IOException is
     * rethrown once the loop ends. A file whose name matches a copied one is kept, so a copied
     * "ca.cer" survives while any other file is deleted.
     */
    private void removeUnknownFiles() throws IOException {
        File[] files = FileUtil.listDirectory(directory);
        IOException exception = null;
        for (File file : files) {
            try {
                if (!copiedFiles.containsKey(file.getName())) {
                    FileUtil.forceDelete(file);
                }
            } catch (IOException e) {
                exception = e;
            }
        }
        if (exception != null) {
            throw exception;
        }
    }

    /**
     * Relies on directory having been set by configureSettings, which is why reinitialize calls
     * that first. Missing or unreadable files are skipped silently and copy failures are only
     * logged, so the map lists just the files that arrived. A later file with the same name
     * replaces the earlier entry.
     */
    private void copyCertificateFiles() {
        List<File> files = config.getCertificateFiles();
        copiedFiles = new HashMap<>();
        if (Util.isEmpty(files)) {
            return;
        }
        for (File file : files) {
            if (file.exists() && file.canRead()) {
                try {
                    FileUtil.copyFileToDirectory(file, directory);
                    copiedFiles.put(file.getName(), file);
                } catch (IOException e) {
                    Log.e(tag, "Error happened when try to copy certificate file to provider directory", e);
                }
            }
        }
    }

    private void configureSettings() {
        directory = config.getDirectory();
        // Holding the EndUser lock keeps two configuration runs from interleaving Initialize and
        // the settings calls.
        synchronized (endUser) {
            try {
                endUser.SetUIMode(false);
                endUser.Initialize();
                endUser.SetUIMode(false);

                EndUserFileStoreSettings fileStore = new EndUserFileStoreSettings(directory.getAbsolutePath(), false,
                        false, false, false, false, true, 3600);
                EndUserOCSPSettings ocsp = new EndUserOCSPSettings(false, false, null, null);
                EndUserProxySettings proxySettings = new EndUserProxySettings(false, false, null, null, null, null, false);
                EndUserLDAPSettings ldap = new EndUserLDAPSettings(false, null, null, false, null, null);
                EndUserCMPSettings cmp = new EndUserCMPSettings(false, null, null, null);

                EndUserTSPSettings tsp;
                TSPConfig tspConfig = config.getTspConfig();
                if (tspConfig != null) {
                    // The port is passed as its decimal string. Without a TSP config the timestamp
                    // service is disabled and has no address.
                    tsp = new EndUserTSPSettings(tspConfig.isEnabled(), tspConfig.getAddress(),
                            String.valueOf(tspConfig.getPort()));
                } else {
                    tsp = new EndUserTSPSettings(false, null, null);
                }

                // Receives the negation of isUiMode, so the builder default of uiMode = true
                // passes false here.
                EndUserModeSettings mode = new EndUserModeSettings(!config.isUiMode());
                endUser.SetModeSettings(mode);

                endUser.SetOCSPSettings(ocsp);
                endUser.SetProxySettings(proxySettings);
                endUser.SetTSPSettings(tsp);
                endUser.SetLDAPSettings(ldap);
                endUser.SetCMPSettings(cmp);
                endUser.SetFileStoreSettings(fileStore);
            } catch (Exception e) {
                throw new CryptoProviderError("Error happened when try to configure IIT provider", e);
            }
        }
    }

    @Override
    public FileCryptoKey createKey(String keyType) {
        // Null and unknown type names return null rather than throwing. Matching ignores case, so
        // "PFX" yields a new IITPkcs12CryptoKey.
        if (keyType != null) {
            Supplier<FileCryptoKey> supplier = keySuppliers.get(keyType.toLowerCase());
            if (supplier != null) {
                return supplier.get();
            }
        }
        return null;
    }

    @Override
    public String getName() {
        return "IIT";
    }

    public void reinitialize() {
        configureSettings();
        copyCertificateFiles();
    }

    /**
     * Re-applies the library settings without recopying certificate files or rebuilding
     * copiedFiles.
     */
    public void reconfigure() {
        configureSettings();
    }

    /**
     * A null certificate is ignored and an encoding failure becomes
     * CryptoCertificateConvertException. The encoded bytes then pass through addCertificateBytes,
     * which skips empty arrays.
     */
    public void addCertificate(Certificate certificate) throws CryptoCertificateConvertException, CryptoCertificateSaveException {
        if (certificate != null) {
            try {
                byte[] bytes = certificate.getEncoded();
                addCertificateBytes(bytes);
            } catch (CertificateEncodingException e) {
                throw new CryptoCertificateConvertException(e);
            }
        }
    }

    /**
     * Follows the same rules as addCertificates, but for already-encoded bytes, and null or empty
     * entries are skipped.
     */
    public void addCertificateBytesList(List<byte[]> bytesList) throws CryptoCertificateSaveException {
        if (Util.isEmpty(bytesList)) {
            return;
        }
        for (byte[] bytes : bytesList) {
            addCertificateBytes(bytes);
        }
    }

    public void addCertificateBytes(byte[] bytes) throws CryptoCertificateSaveException {
        if (bytes != null && bytes.length > 0) {
            saveCertificate(bytes);
        }
    }

    /**
     * A null or empty list does nothing. Items are saved one by one, and the first failure
     * propagates while earlier items stay saved.
     */
    public void addCertificates(List<? extends Certificate> certificates) throws CryptoCertificateConvertException, CryptoCertificateSaveException {
        if (Util.isEmpty(certificates)) {
            return;
        }
        for (Certificate certificate : certificates) {
            addCertificate(certificate);
        }
    }

    /**
     * Hands the whole buffer to SaveCertificates in one call, unlike addCertificateBytes, which
     * saves a single certificate through SaveCertificate. Null or empty input does nothing.
     */
    public void saveCertificateChain(byte[] bytes) throws CryptoCertificateSaveException {
        if (bytes != null && bytes.length > 0) {
            try {
                endUser.SaveCertificates(bytes);
            } catch (Exception e) {
                throw new CryptoCertificateSaveException(e);
            }
        }
    }

    /**
     * Returns false instead of throwing when either the deletion or the store refresh fails, and
     * logs the failure. Deletion runs first, so the refresh sees the pruned directory.
     */
    public boolean clearCache() {
        try {
            removeUnknownFiles();
            endUser.RefreshFileStore(true);
            return true;
        } catch (Exception e) {
            Log.e(tag, "Error happened when try to delete IIT provider cache", e);
        }
        return false;
    }

    @Override
    public boolean supportsKeyType(String keyType) {
        return keyType != null && keySuppliers.containsKey(keyType.toLowerCase());
    }

    public EndUser getEndUser() {
        return this.endUser;
    }

    /**
     * Token keys have no entry in keySuppliers and are built here instead.
     */
    public IITTokenCryptoKey createTokenKey() {
        return new IITTokenCryptoKey(this);
    }

}
