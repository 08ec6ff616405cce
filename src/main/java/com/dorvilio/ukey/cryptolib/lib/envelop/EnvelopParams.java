/*
 * An immutable pair of options, set through the nested Builder: whether to sign the data and
 * whether to add a timestamp signature. Both are false unless set.
 */
package com.dorvilio.ukey.cryptolib.lib.envelop;

@SuppressWarnings("unused")
public class EnvelopParams {

    /**
     * flagOne backs isSignData and flagTwo backs isAddTimestampSignature.
     */
    private boolean flagOne, flagTwo;

    private EnvelopParams(boolean flagOne, boolean flagTwo) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    public boolean isSignData() {
        return flagOne;
    }

    public boolean isAddTimestampSignature() {
        return flagTwo;
    }

    public static class Builder {

        private boolean flagOne = false;

        private boolean flagTwo = false;

        public Builder setSignData(boolean flag) {
            this.flagOne = flag;
            return this;
        }

        public Builder setAddTimestampSignature(boolean flag) {
            this.flagTwo = flag;
            return this;
        }

        /**
         * Copies the current builder values, so later setter calls do not change instances already
         * built.
         */
        public EnvelopParams build() {
            return new EnvelopParams(flagOne, flagTwo);
        }
    }
}
