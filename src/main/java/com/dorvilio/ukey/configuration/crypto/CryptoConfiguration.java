package com.dorvilio.ukey.configuration.crypto;

import android.content.Context;

import io.reactivex.Completable;

/**
 * Configures {@link com.dorvilio.ukey.cryptolib.lib.Crypto}.
 */
public interface CryptoConfiguration {
    /**
     * Method configure {@link com.dorvilio.ukey.cryptolib.lib.Crypto} and all certificates.
     * @param context {@link Context} instance
     * @return {@link Completable} instance
     */
    Completable configure(Context context);
}
