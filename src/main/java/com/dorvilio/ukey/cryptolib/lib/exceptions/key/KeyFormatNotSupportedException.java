package com.dorvilio.ukey.cryptolib.lib.exceptions.key;

@SuppressWarnings("unused")
/**
 * Описывает исключения типа {@link KeyFormatNotSupportedException}
 * Используется при использовании ключа в неподдерживаемом формате
 */
public class KeyFormatNotSupportedException  extends KeyException {

    public KeyFormatNotSupportedException() {
        super();
    }

    /**
     * The no-arg form leaves the message null. Pass a message to say which format was rejected.
     */
    public KeyFormatNotSupportedException(String message) {
        super(message);
    }

}
