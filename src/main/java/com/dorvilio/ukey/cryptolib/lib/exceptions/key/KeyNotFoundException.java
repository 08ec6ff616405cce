/*
 * A key exception that carries both a message and the underlying cause.
 */
package com.dorvilio.ukey.cryptolib.lib.exceptions.key;

public class KeyNotFoundException extends KeyException {

    public KeyNotFoundException(String message, Throwable thrown) {
        super(message, thrown);
    }
}
