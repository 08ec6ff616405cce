/*
 * A checked exception whose message names the missing provider. For example, "Foo" gives
 * "CryptoProvider Foo not found".
 */
package com.dorvilio.ukey.cryptolib.lib.exceptions.provider;

/**
 * Описывает исключения типа {@link CryptoProviderNotFoundException}
 */

public class CryptoProviderNotFoundException extends CryptoProviderException {

    public CryptoProviderNotFoundException(String providerName) {
        super(String.format("CryptoProvider %s not found", providerName));
    }

}
