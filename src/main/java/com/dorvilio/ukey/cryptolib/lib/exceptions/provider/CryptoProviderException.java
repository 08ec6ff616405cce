package com.dorvilio.ukey.cryptolib.lib.exceptions.provider;

import com.dorvilio.ukey.cryptolib.lib.exceptions.CryptoException;

@SuppressWarnings("unused")
/**
 * Описывает исключения типа {@link CryptoProviderException}
 * Используется при возникновении проблем или конфликтов со поставщиками
 */

public class CryptoProviderException extends CryptoException {
    /**
     * The only constructor takes a message, so no cause can be passed at construction.
     */
    public CryptoProviderException(String message) {
        super(message);
    }
}
