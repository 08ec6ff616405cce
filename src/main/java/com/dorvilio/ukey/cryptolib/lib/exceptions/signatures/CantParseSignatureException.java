package com.dorvilio.ukey.cryptolib.lib.exceptions.signatures;

import com.dorvilio.ukey.cryptolib.lib.exceptions.CryptoException;

@SuppressWarnings("unused")
/**
 * Описывает исключения типа {@link CantParseSignatureException}
 * Используется при возникновении проблем с парсингом подписи
 */
public class CantParseSignatureException extends CryptoException {
    /**
     * The message is taken from the cause's toString(), so the parse error's text is kept.
     */
    public CantParseSignatureException(Throwable cause) {
        super(cause);
    }
}
