/*
 * Checked exception that carries only a message supplied by the caller.
 */
package com.dorvilio.ukey.exception;

public class OpenRequestException extends Exception {
    public OpenRequestException(String message) {
        super(message);
    }
}
