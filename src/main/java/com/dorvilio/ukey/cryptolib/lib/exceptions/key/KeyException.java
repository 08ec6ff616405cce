package com.dorvilio.ukey.cryptolib.lib.exceptions.key;

import com.dorvilio.ukey.cryptolib.lib.exceptions.CryptoException;

/**
 * Описывает исключения типа {@link KeyException}
 * Используется при возникновении проблем с работой ключами
 */
public class KeyException extends CryptoException {
    /**
     * Implicitly calls super(), leaving message and cause null. Parent of all exceptions in this
     * package.
     */
    public KeyException() {
    }

    public KeyException(String message) {
        super(message);
    }

    public KeyException(String message, Throwable cause) {
        super(message, cause);
    }

    public KeyException(Throwable cause) {
        super(cause);
    }
}
