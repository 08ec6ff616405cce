package com.dorvilio.ukey.cryptolib.lib.exceptions.key;

/**
 * Описывает исключения типа {@link KeyImportException}
 * Используется при возникновении проблем с ипортом ключа
 */
public class KeyImportException extends KeyException {

    /**
     * The message is taken from the cause's toString().
     */
    public KeyImportException(Throwable cause) {
        super(cause);
    }

}
