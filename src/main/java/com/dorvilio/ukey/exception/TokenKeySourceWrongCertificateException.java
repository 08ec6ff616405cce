/*
 * Checked exception that carries only a message supplied by the caller.
 */
package com.dorvilio.ukey.exception;

public class TokenKeySourceWrongCertificateException extends Exception {
    public TokenKeySourceWrongCertificateException(String detailMessage) {
        super(detailMessage);
    }
}
