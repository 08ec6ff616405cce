package com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey;

/**
 * Описывает исключения типа {@link CryptoKeySignException}
 * Используется при возникновении проблем с подписью данных со стороны ключей
 */
public class CryptoKeySignException extends CryptoKeyException {
    /**
     * For failures with no underlying throwable. The cause form takes its message from the cause.
     */
    public CryptoKeySignException(String message) {
        super(message);
    }

    public CryptoKeySignException(Throwable cause) {
        super(cause);
    }
}
