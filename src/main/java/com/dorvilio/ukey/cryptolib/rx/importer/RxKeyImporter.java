/*
 * Importer contract whose key bytes arrive through a deferred Single.
 */
package com.dorvilio.ukey.cryptolib.rx.importer;

import io.reactivex.Single;

public interface RxKeyImporter {

    String getAlias();
    String getKeyType();

    Single<byte[]> getKeyBytes();

}
