package com.dorvilio.ukey.cryptolib.lib.exceptions.certificate;

@SuppressWarnings("unused")
/**
 * Описывает исключения типа {@link CryptoCertificateSaveException}
 * Используется при возникновении проблем с сохранением сертификатов
 */
public class CryptoCertificateSaveException extends CryptoCertificateException {
    public CryptoCertificateSaveException() {
        super();
    }

    /**
     * With a cause, getMessage returns the cause's toString(). The no-arg form leaves it null.
     */
    public CryptoCertificateSaveException(Throwable cause) {
        super(cause);
    }
}
