/*
 * A certificate exception that only wraps a cause. With no message given, Throwable takes its
 * message from the cause's toString.
 */
package com.dorvilio.ukey.cryptolib.lib.exceptions.certificate;

@SuppressWarnings("unused")
/**
 * Описывает исключения типа {@link CryptoCertificateConvertException}
 */
public class CryptoCertificateConvertException extends CryptoCertificateException {
    public CryptoCertificateConvertException(Throwable cause) {
        super(cause);
    }
}
