/*
 * A provider-level CryptoError. As an Error, it passes through catch blocks for Exception.
 */
package com.dorvilio.ukey.cryptolib.lib.errors.provider;

import com.dorvilio.ukey.cryptolib.lib.errors.CryptoError;

/**
 * Описывает Ошибки типоа {@link CryptoProviderError}
 */

public class CryptoProviderError extends CryptoError {
    public CryptoProviderError(String message, Throwable throwable) {
        super(message,throwable);
    }
}
