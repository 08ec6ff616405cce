/*
 * Stores CAProvider records in Realm and reads them back, each operation wrapped in a lazy RxJava
 * Completable or Single that does nothing until subscribed. Every operation opens its own Realm
 * instance from the injected RealmDatabase and closes it before signalling, so reads return
 * detached copies; writes and deletes then compact the file.
 */
package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.data.local.repository.CAProviderRepository;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

public class CAProviderRepositoryRealm implements CAProviderRepository {
    @Inject
    RealmDatabase realmDatabase;

    /**
     * Injection runs here, so realmDatabase is set before any method can use it.
     */
    public CAProviderRepositoryRealm() {
        UKeyApplication.getComponent().inject(this);
    }

    @Override
    public Completable saveProviders(List<CAProvider> providers) {
        return Completable.fromAction(() -> {
            Realm realm = realmDatabase.getRealm();
            realmDatabase.executeInTransaction(realm, r -> {
                r.insertOrUpdate(providers);
            });
            // The instance is closed before Realm.compactRealm, which cannot compact a file this
            // thread still holds open.
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Single<List<CAProvider>> getProviders() {
        return Single.create((SingleOnSubscribe<List<CAProvider>>) e -> {
            Realm realm = realmDatabase.getRealm();
            RealmQuery<CAProvider> query = realm.where(CAProvider.class);
            // refresh moves the instance to the latest commit so rows written on other threads are
            // visible to the query.
            realm.refresh();
            // The Iterable overload of copyFromRealm gives unmanaged copies that remain readable
            // after close; an empty table yields an empty list.
            List<CAProvider> providers = realm.copyFromRealm((Iterable<CAProvider>) query.findAll());
            realm.close();
            e.onSuccess(providers);
        });
    }

    @Override
    public Single<CAProvider> getProvider(String caProviderId) {
        return Single.create((SingleOnSubscribe<CAProvider>) e -> {
            Realm realm = realmDatabase.getRealm();
            realm.refresh();
            RealmQuery<CAProvider> query = realm.where(CAProvider.class);
            query.equalTo("id", caProviderId);
            CAProvider provider;
            try {
                // findFirst returns null when no provider has this id; finally closes the instance
                // even if the copy throws, and Single.create then reports the error.
                provider = realm.copyFromRealm(query.findFirst());
            } finally {
                realm.close();
            }
            e.onSuccess(provider);
        });
    }

    @Override
    public Completable clearProviders() {
        return Completable.fromAction(() -> {
            Realm realm = realmDatabase.getRealm();
            realm.refresh();
            RealmResults<CAProvider> providers = realm.where(CAProvider.class).findAll();
            realmDatabase.deleteCascade(realm, providers);
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }
}
