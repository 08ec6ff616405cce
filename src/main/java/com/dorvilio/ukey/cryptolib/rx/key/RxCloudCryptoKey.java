/*
 * RxCryptoKey for cloud keys; it only narrows the wrapped key type.
 */
package com.dorvilio.ukey.cryptolib.rx.key;

import com.dorvilio.ukey.cryptolib.lib.key.CloudCryptoKey;

public class RxCloudCryptoKey<T extends CloudCryptoKey> extends RxCryptoKey<T> {

    public RxCloudCryptoKey(T key) {
        super(key);
    }
}
