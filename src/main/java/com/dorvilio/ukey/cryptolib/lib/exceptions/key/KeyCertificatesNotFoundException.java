package com.dorvilio.ukey.cryptolib.lib.exceptions.key;

@SuppressWarnings("unused")
/**
 * Описывает исключения типа {@link KeyCertificatesNotFoundException}
 * Используется при отсутствии сертификатов файла ключа
 */
public class KeyCertificatesNotFoundException extends KeyException {

    /**
     * Leaves message and cause null. The cause form takes its message from the cause.
     */
    public KeyCertificatesNotFoundException() {
        super();
    }

    public KeyCertificatesNotFoundException(Throwable cause) {
        super(cause);
    }

}
