/*
 * Holds a host and port, both strings, built through the nested Builder. Unless set, host is empty
 * and port is "80". The built object has getters only.
 */
package com.dorvilio.ukey.cryptolib.lib.importer.params;

/**
 * Параметры для генерации запроса на модуль УЦ
 */
@SuppressWarnings("unused")
public class CmpParams {

    private String host;
    private String port;

    private CmpParams(String host, String port, String extra) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    /**
     * Each setter returns the same builder for chaining and stores its value unchanged, so null is
     * accepted.
     */
    public static class Builder {

        private String host = "";
        /**
         * The port is kept as text. Unless setPort is called, getPort returns "80".
         */
        private String port = "80";
        private String extra = "";

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setPort(String port) {
            this.port = port;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public CmpParams build() {
            return new CmpParams(host, port, extra);
        }
    }
}
