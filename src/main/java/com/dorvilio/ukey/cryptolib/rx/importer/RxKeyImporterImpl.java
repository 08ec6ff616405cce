/*
 * Adapts a plain KeyImporter to RxKeyImporter. The alias and key type are read synchronously,
 * while the key bytes are fetched inside a Single on each subscription. fromSupplier also defers
 * building the importer itself.
 */
package com.dorvilio.ukey.cryptolib.rx.importer;

import com.dorvilio.ukey.cryptolib.lib.importer.KeyImporter;
import com.dorvilio.ukey.cryptolib.lib.util.function.Supplier;

import io.reactivex.Single;

public class RxKeyImporterImpl implements RxKeyImporter {

    private KeyImporter importer;

    private RxKeyImporterImpl(KeyImporter importer) {
        this.importer = importer;
    }

    public static RxKeyImporterImpl create(KeyImporter importer) {
        return new RxKeyImporterImpl(importer);
    }

    /**
     * supplier.get() runs at subscription time, so each subscriber gets a new wrapper around
     * whatever importer the supplier returns then.
     */
    public static Single<RxKeyImporterImpl> fromSupplier(Supplier<KeyImporter> supplier) {
        return Single.create(emitter -> emitter.onSuccess(new RxKeyImporterImpl(supplier.get())));
    }

    @Override
    public String getAlias() {
        return importer.getAlias();
    }

    @Override
    public String getKeyType() {
        return importer.getKeyType();
    }

    @Override
    public Single<byte[]> getKeyBytes() {
        return Single.create(emitter -> emitter.onSuccess(importer.getKeyBytes()));
    }
}
