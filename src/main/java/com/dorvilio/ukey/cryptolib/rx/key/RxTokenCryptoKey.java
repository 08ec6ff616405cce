/*
 * Narrows RxCryptoKey to token keys. Its own wrap factory returns the token-typed wrapper instead
 * of a plain RxCryptoKey.
 */
package com.dorvilio.ukey.cryptolib.rx.key;

import com.dorvilio.ukey.cryptolib.lib.key.TokenCryptoKey;

public class RxTokenCryptoKey<T extends TokenCryptoKey> extends RxCryptoKey<T> {

    public RxTokenCryptoKey(T key) {
        super(key);
    }

    public static <T extends TokenCryptoKey> RxTokenCryptoKey<T> wrap(T key) {
        return new RxTokenCryptoKey<>(key);
    }
}
