package com.dorvilio.ukey.cryptolib.lib.exceptions.certificate;

import com.dorvilio.ukey.cryptolib.lib.exceptions.CryptoException;

/**
 * Catching this type also catches the convert and save exceptions that extend it.
 */
@SuppressWarnings("unused")
/**
 * Описывает исключения типа {@link CryptoCertificateException}
 * Используется при возникновении проблем с сертификатами
 */
public class CryptoCertificateException extends CryptoException {

    public CryptoCertificateException() {
        super();
    }

    public CryptoCertificateException(Throwable cause) {
        super(cause);
    }

}
