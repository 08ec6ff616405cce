/*
 * The checked base for key-operation failures. Its constructors pass nothing, a message, or a
 * cause straight to CryptoException.
 */
package com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey;

import com.dorvilio.ukey.cryptolib.lib.exceptions.CryptoException;

public class CryptoKeyException extends CryptoException {
    public CryptoKeyException() {
        super();
    }

    public CryptoKeyException(String message) {
        super(message);
    }

    public CryptoKeyException(Throwable cause) {
        super(cause);
    }

}
