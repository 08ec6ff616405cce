/*
 * Checked exception that carries only a message supplied by the caller.
 */
package com.dorvilio.ukey.exception;

public class UnauthorizedException extends Exception {
    public UnauthorizedException(String message) {
        super(message);
    }
}
