package com.dorvilio.ukey.data.crypto.cloud;

import com.dorvilio.ukey.cryptolib.rx.key.RxCloudCryptoKey;
import com.dorvilio.ukey.data.model.key.Key;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Reactive wrapper around {@link UkeyCloudCryptoKey}.
 *
 * {@link UkeyCloudCryptoKey#init(Key, String)} is invoked only on subscription to the
 * {@link Completable} returned by {@link #initialize(Key, String)}.
 */

public class RxUkeyCloudCryptoKey extends RxCloudCryptoKey<UkeyCloudCryptoKey> {

    public RxUkeyCloudCryptoKey(UkeyCloudCryptoKey key) {
        super(key);
    }

    public static RxUkeyCloudCryptoKey of(UkeyCloudCryptoKey key) {
        return new RxUkeyCloudCryptoKey(key);
    }

    /**
     * The wrapper is built only once the Single is subscribed, and each subscription builds a new
     * one.
     */
    public static Single<RxUkeyCloudCryptoKey> createSingle(UkeyCloudCryptoKey key) {
        return Single.create(e -> e.onSuccess(RxUkeyCloudCryptoKey.of(key)));
    }

    public Completable initialize(Key apiKey, String eds) {
        // Whatever init throws, including its checked exceptions, reaches the subscriber as
        // onError and is not thrown to the caller.
        return Completable.fromAction(() -> key.init(apiKey, eds));
    }
}
