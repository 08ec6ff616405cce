/*
 * The checked base exception for the library. Each constructor forwards to the matching Exception
 * constructor, and the certificate, key, provider and signature exceptions extend it.
 */
package com.dorvilio.ukey.cryptolib.lib.exceptions;

public class CryptoException extends Exception {

    public CryptoException() {
        super();
    }

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }

}
