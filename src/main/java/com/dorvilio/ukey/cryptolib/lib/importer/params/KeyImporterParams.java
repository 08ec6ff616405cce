/*
 * Bundles the inputs for importing a key. The key file and alias are required by the Builder
 * constructor, while the password, certificate list and CmpParams are optional. build passes the
 * collected values unchanged into an object with getters only.
 */
package com.dorvilio.ukey.cryptolib.lib.importer.params;

import java.io.File;
import java.security.cert.Certificate;
import java.util.List;

/**
 * Параметры для получения ключа CryptoKey
 */
public class KeyImporterParams {

    private CmpParams cmpParams;
    private File keyFile;
    private List<Certificate> certificates;
    private String password;
    private String alias;

    private KeyImporterParams(CmpParams cmpParams,
                              File keyFile,
                              List<Certificate> certificates,
                              String password,
                              String alias) {

        this.cmpParams = cmpParams;
        this.keyFile = keyFile;
        // Stores the caller's list reference as given, so changes made to that list later show
        // through getCertificates.
        this.certificates = certificates;
        this.password = password;
        this.alias = alias;
    }

    public List<Certificate> getCertificates() {
        return certificates;
    }

    public CmpParams getCmpParams() {
        return cmpParams;
    }

    public String getAlias() {
        return alias;
    }

    public File getKeyFile() {
        return keyFile;
    }

    public String getPassword() {
        return password;
    }

    public static class Builder {

        /**
         * cmpParams and certificates stay null unless their setters are called.
         */
        private CmpParams cmpParams = null;
        private File keyFile = null;
        /**
         * Null until setPassword is called. setPassword turns null into "", so getPassword returns
         * null only when no password was ever set.
         */
        private String password;
        private List<Certificate> certificates;
        private String alias;

        /**
         * Neither argument is checked, so a null file or alias reaches the built object as is.
         */
        public Builder(File keyFile, String alias) {
            this.keyFile = keyFile;
            this.alias = alias;
        }

        public Builder setCmpParams(CmpParams cmpParams) {
            this.cmpParams = cmpParams;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = (password == null) ? "" : password;
            return this;
        }

        public Builder setCertificates(List<Certificate> certificates) {
            this.certificates = certificates;
            return this;
        }

        /**
         * Can be called more than once. Instances built from the same builder share the same
         * certificate list reference.
         */
        public KeyImporterParams build() {
            return new KeyImporterParams(cmpParams, keyFile, certificates, password, alias);
        }
    }
}
