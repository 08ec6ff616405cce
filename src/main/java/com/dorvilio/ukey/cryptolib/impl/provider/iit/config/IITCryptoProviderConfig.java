/*
 * Holds the settings for IITCryptoProvider: the UI mode flag, the store directory, optional TSP
 * settings and the certificate files to copy. It can be built only through the nested Builder
 * because the constructor is private.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit.config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IITCryptoProviderConfig {

    private boolean uiMode;
    private File directory;
    private TSPConfig tspConfig;
    private List<File> certificateFiles;

    private IITCryptoProviderConfig(boolean uiMode, File directory, TSPConfig tspConfig, List<File> certificateFiles) {
        this.uiMode = uiMode;
        this.directory = directory;
        this.tspConfig = tspConfig;
        this.certificateFiles = certificateFiles;
    }

    public List<File> getCertificateFiles() {
        return certificateFiles;
    }

    public File getDirectory() {
        return directory;
    }

    public TSPConfig getTspConfig() {
        return tspConfig;
    }

    public boolean isUiMode() {
        return uiMode;
    }

    public static class Builder {

        private TSPConfig tspConfig;
        /**
         * Defaults to true, and the provider passes the negation of this value to the library mode
         * settings.
         */
        private boolean uiMode = true;
        private File directory;
        private List<File> certificateFiles;

        /**
         * The certificate list starts empty, so getCertificateFiles does not return null for any
         * built config.
         */
        public Builder(File directory) {
            this.directory = directory;
            this.certificateFiles = new ArrayList<>();
        }

        public Builder setTspConfig(TSPConfig tspConfig) {
            this.tspConfig = tspConfig;
            return this;
        }

        public Builder setUiMode(boolean uiMode) {
            this.uiMode = uiMode;
            return this;
        }

        /**
         * Appends across calls and keeps duplicates. A null or empty argument leaves the list
         * unchanged.
         */
        public Builder addCertificateFiles(File... certificateFile) {
            if (certificateFile != null && certificateFile.length > 0) {
                certificateFiles.addAll(Arrays.asList(certificateFile));
            }
            return this;
        }

        /**
         * The builder's own list is handed over without copying, so files added afterwards also
         * appear in configs already built.
         */
        public IITCryptoProviderConfig build() {
            return new IITCryptoProviderConfig(uiMode, directory, tspConfig, certificateFiles);
        }
    }

}
