/*
 * Checked exception that carries only a message supplied by the caller.
 */
package com.dorvilio.ukey.exception;

public class EnvelopException extends Exception {
    public EnvelopException(String message) {
        super(message);
    }
}
