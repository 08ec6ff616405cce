package com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey;

/**
 * Описывает исключения типа {@link CryptoKeyEnvelopException}
 * Используется при возникновении проблем шифрованием / расшифрованием данных у ключей
 */
public class CryptoKeyEnvelopException extends CryptoKeyException {
    /**
     * For failures with no underlying throwable. The cause form takes its message from the cause.
     */
    public CryptoKeyEnvelopException(String message) {
        super(message);
    }

    public CryptoKeyEnvelopException(Throwable cause) {
        super(cause);
    }
}
