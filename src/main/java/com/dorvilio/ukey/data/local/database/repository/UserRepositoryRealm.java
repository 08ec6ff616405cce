/*
 * Stores, reads and deletes user profiles, and deletes devices, in Realm, wrapping each operation
 * in an RxJava Completable or Single so the work runs only when subscribed. Each operation opens
 * its own Realm instance from the injected RealmDatabase and closes it before it finishes. Writes
 * and deletes go through RealmDatabase.executeInTransaction, then close the instance and compact
 * the Realm file using the database configuration.
 */
package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.data.local.repository.UserRepository;
import com.dorvilio.ukey.data.model.user.Device;
import com.dorvilio.ukey.data.model.user.Profile;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmQuery;

public class UserRepositoryRealm implements UserRepository
{
    @Inject
    RealmDatabase realmDatabase;

    public UserRepositoryRealm()
    {
        // Fills realmDatabase through the application component; until this runs the field is null
        // and every operation would fail.
        UKeyApplication.getComponent().inject(this);
    }

    private Profile queryProfile(String userId, Realm realm)
    {
        // Refreshing moves this instance to the latest committed data, so changes committed
        // through other instances are visible to the query.
        realm.refresh();
        RealmQuery<Profile> query = realm.where(Profile.class);
        query.equalTo("userId", userId);
        // Yields null when no profile has the given userId; delete handles that, while getProfile
        // passes it straight on.
        return query.findFirst();
    }

    @Override
    public Completable saveProfile(Profile profile) {
        return Completable.fromAction(() -> {
            final Realm realm = realmDatabase.getRealm();
            realmDatabase.executeInTransaction(realm, localRealm -> {
                localRealm.insertOrUpdate(profile);
            });
            // The instance is closed before compaction, and compaction runs even when the
            // transaction added nothing new.
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Single<Profile> getProfile(String userId) {
        return Single.create(emitter -> {
            final Realm realm = realmDatabase.getRealm();
            Profile profile;
            try {
                // An unmanaged copy is taken because the managed object becomes unusable once the
                // realm is closed at the finally step.
                profile = realm.copyFromRealm(queryProfile(userId, realm));
            } finally {
                realm.close();
            }
            emitter.onSuccess(profile);
        });
    }

    @Override
    public Completable deleteProfile(String userId) {
        return Completable.fromAction(() -> {
            final Realm realm = realmDatabase.getRealm();
            final Profile profile = queryProfile(userId, realm);
            // A missing profile is skipped quietly, so the Completable still completes and
            // compaction still runs.
            if (profile != null) {
                realmDatabase.executeInTransaction(realm, localRealm -> {
                    profile.deleteFromRealm();
                });
            }
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Completable deleteDevice(String deviceId) {
        return Completable.fromAction(() -> {
            Realm realm = realmDatabase.getRealm();
            // Same refresh-then-query pattern as queryProfile, matched on deviceId instead of
            // userId.
            realm.refresh();
            RealmQuery<Device> deviceRealmQuery = realm.where(Device.class);
            deviceRealmQuery.equalTo("deviceId", deviceId);
            final Device device = deviceRealmQuery.findFirst();
            if (device != null) {
                realmDatabase.executeInTransaction(realm, localRealm -> {
                    device.deleteFromRealm();
                });
            }
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }
}
