/*
 * Read-only pair of signing options, detached and timestamped, that signing methods receive and
 * that is built through the nested Builder.
 */
package com.dorvilio.ukey.cryptolib.lib.key.model;

public class SignatureParams
{
    private boolean detached;
    private boolean timestamped;

    /**
     * Private, so instances can only come from Builder.build.
     */
    private SignatureParams(boolean detached, boolean timestamped, boolean authenticated, boolean encrypted){
        this.detached = detached;
        this.timestamped = timestamped;

    }

    public boolean isDetached(){
        return detached;
    }

    public boolean isTimestamped(){
        return timestamped;
    }


    /**
     * Every flag defaults to false, and each setter returns the builder itself so calls chain. For
     * example, new Builder().setDetached(true).build() gives detached true and timestamped false.
     */
    public static class Builder{
        private boolean detached = false;
        private boolean timestamped = false;
        private boolean authenticated = false;
        private boolean encrypted = false;

        public Builder setAuthenticated(boolean authenticated) {
            this.authenticated = authenticated;
            return this;
        }

        public SignatureParams build() {
            return new SignatureParams(detached, timestamped, authenticated, encrypted);
        }

        public Builder setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        public Builder setDetached(boolean detached) {
            this.detached = detached;
            return this;
        }

        public Builder setTimestamped(boolean timestamped) {
            this.timestamped = timestamped;
            return this;
        }
    }
}
