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
     * The component assigns realmDatabase during construction, before any repository method can
     * run.
     */
    public KeyRepositoryRealm() {
        UKeyApplication.getComponent().inject(this);
    }

    @Override
    public Completable saveKey(Key key) {
        return Completable.c(() -> {
            Realm realm = realmDatabase.getRealm();
            realmDatabase.executeInTransaction(realm, r -> {
                r.d(key);
            });
            realm.close();
            Realm.a(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Completable saveKeySecurityData(KeySecurityData keySecurityData) {
        return Completable.c(() -> {
            Realm realm = realmDatabase.getRealm();
            realmDatabase.executeInTransaction(realm, r -> {
                r.d(keySecurityData);
            });
            realm.close();
            Realm.a(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Completable saveKeys(List<Key> keys, String userId) {
        return Completable.c(() -> {
            Realm realm = realmDatabase.getRealm();
            realmDatabase.executeInTransaction(realm, r -> {
                r.a(keys);
            });
            realm.close();
            Realm.a(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Single<Key> getKey(String keyId) {
        return Single.a((SingleOnSubscribe<Key>) e -> {
            Realm realm = realmDatabase.getRealm();
            realm.w();
            RealmQuery<Key> queryKeyId = realm.b(Key.class);
            // "keyId" must match the Key field name. A rename fails only at runtime.
            queryKeyId.a("keyId", keyId);

            Key key = realm.a(queryKeyId.c());
            realm.close();

            e.b(key);
        });
    }

    /**
     * Rows are ordered by createDate with Sort.DESCENDING, so the newest come first.
     */
    @Override
    public Single<List<Key>> getKeysByOwner(String ownerKeyId, boolean showDeleted) {
        return Single.a((SingleOnSubscribe<List<Key>>) e -> {
            Realm realm = realmDatabase.getRealm();
            RealmQuery<Key> query = realm.b(Key.class);
            query.a("userId", ownerKeyId);
            query.a("createDate", Sort.DESCENDING);
            if(!showDeleted) {
                // Status is compared as the text of ModelStatus.DELETED.toString(), so stored
                // status strings must use that same form.
                query.b("status", ModelStatus.DELETED.toString());
            }
            realm.w();
            List<Key> keys = realm.a((Iterable<Key>) query.b());
            // Closed before the list is emitted, so the emitted keys must not depend on this
            // instance.
            realm.close();
            e.b(keys);
        });
    }

    @Override
    public Single<KeySecurityData> getKeySecurityData(String keyId) {
        return Single.a((SingleOnSubscribe<KeySecurityData>) e -> {
            Realm realm = realmDatabase.getRealm();
            realm.w();
            RealmQuery<KeySecurityData> queryKeyId = realm.b(KeySecurityData.class);
            // "keyId" must match the KeySecurityData field name, which is checked only at runtime.
            queryKeyId.a("keyId", keyId);

            KeySecurityData securityData = realm.a(queryKeyId.c());
            realm.close();

            e.b(securityData);
        });
    }

    /**
     * Uses the same userId and status conditions as getKeysByOwner, without the ordering.
     */
    @Override
    public Single<Long> countKeys(String ownerKeyId, boolean showDeleted) {
        return Single.a((SingleOnSubscribe<Long>) e -> {
            Realm realm = realmDatabase.getRealm();
            RealmQuery<Key> query = realm.b(Key.class);
            query.a("userId", ownerKeyId);
            if(!showDeleted) {
                query.b("status", ModelStatus.DELETED.toString());
            }
            long result = query.a();
            realm.close();
            e.b(result);
        });
    }

    /**
     * Only the KeySecurityData row for this keyId is deleted; the Key row stays. A missing entry
     * is not an error and opens no transaction.
     */
    @Override
    public Completable deleteKey(String keyId) {
        return Completable.c(() -> {
            Realm realm = realmDatabase.getRealm();
            RealmQuery<KeySecurityData> queryKeyId = realm.b(KeySecurityData.class);
            queryKeyId.a("keyId", keyId);
            KeySecurityData securityData = queryKeyId.c();
            if(securityData != null) {
                realmDatabase.executeInTransaction(realm, r -> {
                    securityData.deleteFromRealm();
                });
            }
            realm.close();
            Realm.a(realmDatabase.getConfiguration());
        });
    }

    /**
     * All Key rows with this userId go to realmDatabase.deleteCascade, whatever their status.
     */
    @Override
    public Completable removeKeysByOwner(String ownerId) {
        return Completable.c(() -> {
            Realm realm = realmDatabase.getRealm();
            realm.w();
            RealmResults<Key> keysForUser = realm
                    .b(Key.class)
                    .a("userId", ownerId)
                    .b();
            realmDatabase.deleteCascade(realm, keysForUser);
            realm.close();
            Realm.a(realmDatabase.getConfiguration());
        });
    }

    /**
     * Only KeySecurityData rows are cleared. Key rows remain and are removed per owner through
     * removeKeysByOwner.
     */
    @Override
    public Completable clearKeys() {
        return Completable.c(() -> {
            Realm realm = realmDatabase.getRealm();
            realm.w();
            final RealmResults<KeySecurityData> all = realm.b(KeySecurityData.class).b();
            realmDatabase.executeInTransaction(realm, (r) -> {
                all.a();
            });
            realm.close();
            Realm.a(realmDatabase.getConfiguration());
        });
    }
}
