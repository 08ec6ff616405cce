package com.dorvilio.ukey.cryptolib.lib.exceptions.key;

@SuppressWarnings("unused")
/**
 * Описывает исключения типа {@link KeyPasswordIncorrectException}
 * Используется при загрузки ключа с нерпавильным паролем
 */
public class KeyPasswordIncorrectException extends KeyException {

    /**
     * The no-arg form leaves message and cause null. The cause form keeps the underlying failure.
     */
    public KeyPasswordIncorrectException() {
        super();
    }

    public KeyPasswordIncorrectException(Throwable cause) {
        super(cause);
    }

}
