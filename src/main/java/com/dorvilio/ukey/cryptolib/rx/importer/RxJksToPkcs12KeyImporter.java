/*
 * Rx adapter over JksToPkcs12KeyImporter. The alias and key type pass straight through, while
 * setting the alias and password, listing aliases and reading key bytes are deferred until
 * subscription. Every call goes to the one wrapped importer, so the alias and password set through
 * importKey stay in it for later calls on that importer.
 */
package com.dorvilio.ukey.cryptolib.rx.importer;

import com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.JksToPkcs12KeyImporter;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class RxJksToPkcs12KeyImporter implements RxKeyImporter {

    private JksToPkcs12KeyImporter importer;

    private RxJksToPkcs12KeyImporter(JksToPkcs12KeyImporter importer) {
        this.importer = importer;
    }

    public static RxJksToPkcs12KeyImporter create(JksToPkcs12KeyImporter importer) {
        return new RxJksToPkcs12KeyImporter(importer);
    }




    @Override
    public String getAlias() {
        return importer.getAlias();
    }

    @Override
    public String getKeyType() {
        return importer.getKeyType();
    }

    /**
     * Not declared by RxKeyImporter, so callers need this concrete type to reach importKey and
     * getAliases.
     */
    public Completable importKey(String alias, String password) {
        return Completable.fromAction(() -> importer.setAliasAndPassword(alias, password));
    }

    @Override
    public Single<byte[]> getKeyBytes() {
        return Single.create(emitter -> emitter.onSuccess(importer.getKeyBytes()));
    }

    public Single<List<String>> getAliases() {
        return Single.create(emitter -> emitter.onSuccess(importer.getAliases()));
    }
}
