/*
 * Keeps Key and KeySecurityData records in Realm behind the KeyRepository interface, exposing each
 * operation as a lazy RxJava Completable or Single. Every call opens a Realm instance from
 * RealmDatabase, works inside it, closes it and, after writes or deletes, compacts the file; reads
 * return detached copies so callers never touch a closed instance. Owner filters use the userId
 * field, and a deleted record is one whose status equals the ModelStatus.DELETED string. Deletion
 * by id and clearing act on KeySecurityData rows, while removal by owner acts on Key rows.
 */
package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.ModelStatus;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.data.local.repository.KeyRepository;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.KeySecurityData;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;

public class KeyRepositoryRealm implements KeyRepository {

    @Inject
    RealmDatabase realmDatabase;

    /**
     * Injection happens in the constructor, so realmDatabase is ready before any operation is
     * built.
     */
    public KeyRepositoryRealm() {
        UKeyApplication.getComponent().inject(this);
    }

    @Override
    public Completable saveKey(Key key) {
        // Nothing runs until subscription; opening, writing and closing all happen on the
        // subscribing thread, as a Realm instance may be used only on the thread that opened it.
        return Completable.fromAction(() -> {
            Realm realm = realmDatabase.getRealm();
            realmDatabase.executeInTransaction(realm, r -> {
                r.insertOrUpdate(key);
            });
            // Closing comes before compactRealm, which needs the file not held open by this
            // instance.
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Completable saveKeySecurityData(KeySecurityData keySecurityData) {
        return Completable.fromAction(() -> {
            Realm realm = realmDatabase.getRealm();
            realmDatabase.executeInTransaction(realm, r -> {
                r.insertOrUpdate(keySecurityData);
            });
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Completable saveKeys(List<Key> keys, String userId) {
        return Completable.fromAction(() -> {
            Realm realm = realmDatabase.getRealm();
            realmDatabase.executeInTransaction(realm, r -> {
                r.insertOrUpdate(keys);
            });
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Single<Key> getKey(String keyId) {
        return Single.create((SingleOnSubscribe<Key>) e -> {
            Realm realm = realmDatabase.getRealm();
            // Refreshing first lets this read see commits from other threads. findFirst returns
            // null for an unknown keyId; finally still closes the instance if the copy then
            // throws, and the Single reports the error.
            realm.refresh();
            RealmQuery<Key> queryKeyId = realm.where(Key.class);
            queryKeyId.equalTo("keyId", keyId);

            Key key;
            try {
                key = realm.copyFromRealm(queryKeyId.findFirst());
            } finally {
                realm.close();
            }

            e.onSuccess(key);
        });
    }

    @Override
    public Single<List<Key>> getKeysByOwner(String ownerKeyId, boolean showDeleted) {
        return Single.create((SingleOnSubscribe<List<Key>>) e -> {
            Realm realm = realmDatabase.getRealm();
            RealmQuery<Key> query = realm.where(Key.class);
            query.equalTo("userId", ownerKeyId);
            // Newest first by createDate; with showDeleted false, rows whose status is the DELETED
            // name are dropped, so an owner with three keys, one of them deleted, gets two.
            query.sort("createDate", Sort.DESCENDING);
            if(!showDeleted) {
                query.notEqualTo("status", ModelStatus.DELETED.toString());
            }
            realm.refresh();
            // The cast picks the Iterable overload of copyFromRealm, producing an unmanaged list
            // that outlives realm.close().
            List<Key> keys = realm.copyFromRealm((Iterable<Key>) query.findAll());
            realm.close();
            e.onSuccess(keys);
        });
    }

    @Override
    public Single<KeySecurityData> getKeySecurityData(String keyId) {
        return Single.create((SingleOnSubscribe<KeySecurityData>) e -> {
            Realm realm = realmDatabase.getRealm();
            realm.refresh();
            RealmQuery<KeySecurityData> queryKeyId = realm.where(KeySecurityData.class);
            queryKeyId.equalTo("keyId", keyId);

            KeySecurityData securityData;
            try {
                securityData = realm.copyFromRealm(queryKeyId.findFirst());
            } finally {
                realm.close();
            }

            e.onSuccess(securityData);
        });
    }

    @Override
    public Single<Long> countKeys(String ownerKeyId, boolean showDeleted) {
        return Single.create((SingleOnSubscribe<Long>) e -> {
            Realm realm = realmDatabase.getRealm();
            RealmQuery<Key> query = realm.where(Key.class);
            query.equalTo("userId", ownerKeyId);
            if(!showDeleted) {
                query.notEqualTo("status", ModelStatus.DELETED.toString());
            }
            // Applies the filters of getKeysByOwner but only counts the matches, with no sorting
            // or copying.
            long result = query.count();
            realm.close();
            e.onSuccess(result);
        });
    }

    @Override
    public Completable deleteKey(String keyId) {
        return Completable.fromAction(() -> {
            Realm realm = realmDatabase.getRealm();
            // Only the KeySecurityData row with this keyId is removed here; Key rows are
            // untouched. The managed object found outside the transaction is deleted inside it on
            // the same instance, and an unknown keyId skips the transaction but still compacts.
            RealmQuery<KeySecurityData> queryKeyId = realm.where(KeySecurityData.class);
            queryKeyId.equalTo("keyId", keyId);
            KeySecurityData securityData = queryKeyId.findFirst();
            if(securityData != null) {
                realmDatabase.executeInTransaction(realm, r -> {
                    securityData.deleteFromRealm();
                });
            }
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Completable removeKeysByOwner(String ownerId) {
        return Completable.fromAction(() -> {
            Realm realm = realmDatabase.getRealm();
            realm.refresh();
            // Every Key of the owner, whatever its status, is handed to deleteCascade.
            RealmResults<Key> keysForUser = realm
                    .where(Key.class)
                    .equalTo("userId", ownerId)
                    .findAll();
            realmDatabase.deleteCascade(realm, keysForUser);
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Completable clearKeys() {
        return Completable.fromAction(() -> {
            Realm realm = realmDatabase.getRealm();
            realm.refresh();
            // Removes every KeySecurityData row; the live results are fetched before the
            // transaction and deleted inside it on the same instance.
            final RealmResults<KeySecurityData> all = realm.where(KeySecurityData.class).findAll();
            realmDatabase.executeInTransaction(realm, (r) -> {
                all.deleteAllFromRealm();
            });
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }
}
