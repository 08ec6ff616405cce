/*
 * Rx wrapper for file-based keys. open or openAsync picks a FileCryptoKey by alias and provider,
 * processFile loads key material from a file with a password, and setEnabled toggles the key.
 * Every Rx-returning method waits for subscription before it touches the key.
 */
package com.dorvilio.ukey.cryptolib.rx.key;

import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyTypeNotSupportedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.provider.CryptoProviderNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.key.FileCryptoKey;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

public class RxFileCryptoKey extends RxCryptoKey<FileCryptoKey> {

    public RxFileCryptoKey(FileCryptoKey key) {
        super(key);
    }

    public static RxFileCryptoKey create(FileCryptoKey key) {
        return new RxFileCryptoKey(key);
    }

    public static RxFileCryptoKey open(String keyAlias, String providerId)
            throws CryptoKeyTypeNotSupportedException, CryptoProviderNotFoundException {
        return create(FileCryptoKey.getKeyByTypeAndProvider(keyAlias, providerId));
    }

    /**
     * The checked exceptions from open reach the subscriber through onError instead of being
     * thrown to the caller.
     */
    public static Single<RxFileCryptoKey> openAsync(String keyAlias, String providerId) {
        return Single.create(emitter -> emitter.onSuccess(open(keyAlias, providerId)));
    }

    public Completable processFile(File keyFile, String password) {
        return Completable.fromAction(() -> key.load(keyFile, password));
    }

    public Completable setEnabled(boolean enabled) {
        // Completable.create needs the explicit onComplete. If setEnabled throws, the error is
        // signalled instead.
        return Completable.create(emitter -> {
            key.setEnabled(enabled);
            emitter.onComplete();
        });
    }

}
