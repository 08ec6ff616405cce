package com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey;

@SuppressWarnings("unused")
/**
 * Описывает исключения типа {@link CryptoKeyAuthenticationFailedException}
 * Используется при возникновении проблем с аутентификацией ключей
 */
public class CryptoKeyAuthenticationFailedException extends CryptoKeyException {

    /**
     * Leaves message and cause null. Use the cause form to keep the underlying failure.
     */
    public CryptoKeyAuthenticationFailedException() {
        super();
    }

    public CryptoKeyAuthenticationFailedException(Throwable cause) {
        super(cause);
    }
}
