/*
 * Reports a key type that no provider supports, or that one named provider does not support, with
 * the message built from the arguments.
 */
package com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey;

@SuppressWarnings("unused")
/**
 * Описывает исключения типа {@link CryptoKeyTypeNotSupportedException}
 * Используется если ключ не поддерживается провайдером
 */
public class CryptoKeyTypeNotSupportedException extends CryptoKeyException {

    public CryptoKeyTypeNotSupportedException(String keyType) {
        super(String.format("No one CryptoProvider support FileCryptoKey with type %s", keyType));
    }

    /**
     * The provider name comes first in the message: ("PKCS12", "BC") gives "CryptoProvider BC
     * don't support FileCryptoKey with type PKCS12".
     */
    public CryptoKeyTypeNotSupportedException(String keyType, String providerName) {
        super(String.format("CryptoProvider %s don't support FileCryptoKey with type %s", providerName, keyType));
    }
}
