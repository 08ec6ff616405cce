/*
 * An Error subclass with a message and cause, so callers need no throws clause.
 */
package com.dorvilio.ukey.cryptolib.lib.errors;

public class CryptoError extends Error {
    public CryptoError(String message, Throwable throwable) {
        super(message, throwable);
    }
}
