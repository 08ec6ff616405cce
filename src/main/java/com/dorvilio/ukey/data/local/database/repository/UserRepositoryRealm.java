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

/**
 * Each operation opens its own Realm from realmDatabase and closes it before the Completable or
 * Single finishes.
 */
public class UserRepositoryRealm implements UserRepository
{
    @Inject
    RealmDatabase realmDatabase;

    public UserRepositoryRealm()
    {
        // Injection runs in the constructor, so realmDatabase is set before any operation can use
        // it.
        UKeyApplication.getComponent().inject(this);
    }

    private Profile queryProfile(String userId, Realm realm)
    {
        realm.w();
        RealmQuery<Profile> query = realm.b(Profile.class);
        query.a("userId", userId);
        return query.c();
    }

    @Override
    public Completable saveProfile(Profile profile) {
        return Completable.c(() -> {
            final Realm realm = realmDatabase.getRealm();
            // The write runs through executeInTransaction on the same realm that is closed
            // afterwards.
            realmDatabase.executeInTransaction(realm, localRealm -> {
                localRealm.d(profile);
            });
            realm.close();
            Realm.a(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Single<Profile> getProfile(String userId) {
        return Single.create(emitter -> {
            final Realm realm = realmDatabase.getRealm();
            // realm.a is applied while the realm is still open; only its result is emitted after
            // close.
            Profile profile = realm.a(queryProfile(userId, realm));
            realm.close();
            emitter.onSuccess(profile);
        });
    }

    @Override
    public Completable deleteProfile(String userId) {
        return Completable.c(() -> {
            final Realm realm = realmDatabase.getRealm();
            final Profile profile = queryProfile(userId, realm);
            // When no profile matches, no transaction is opened and the call still completes
            // without error.
            if (profile != null) {
                realmDatabase.executeInTransaction(realm, localRealm -> {
                    profile.deleteFromRealm();
                });
            }
            realm.close();
            Realm.a(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Completable deleteDevice(String deviceId) {
        return Completable.c(() -> {
            Realm realm = realmDatabase.getRealm();
            realm.w();
            RealmQuery<Device> deviceRealmQuery = realm.b(Device.class);
            deviceRealmQuery.a("deviceId", deviceId);
            final Device device = deviceRealmQuery.c();
            // A missing device is not an error; the Completable completes normally.
            if (device != null) {
                realmDatabase.executeInTransaction(realm, localRealm -> {
                    device.deleteFromRealm();
                });
            }
            realm.close();
            Realm.a(realmDatabase.getConfiguration());
        });
    }
}
