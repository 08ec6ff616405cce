/*
 * Stores CommonSignature models in Realm as CommonSignatureEntity rows, converting both ways with
 * CommonSignatureMapper, which also carries the linked request and key details. Operations are
 * lazy RxJava Completable or Single values; each opens a Realm instance, closes it before
 * signalling, and compacts the file after writes. Reads filter by the owner's userId, can narrow
 * to one key through the keyDetails.key.keyId link path, and sort newest first; rows whose status
 * is the DELETED string are hidden when showDeleted is false. Bulk saves can first delete the
 * owner's signatures, chained so the insert follows the delete.
 */
package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.ModelStatus;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.data.local.database.entity.CommonSignatureEntity;
import com.dorvilio.ukey.data.local.database.mapper.CommonSignatureMapper;
import com.dorvilio.ukey.data.local.repository.SignatureRepository;
import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.util.Log;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;

public class SignatureRepositoryRealm implements SignatureRepository{
    @Inject
    RealmDatabase realmDatabase;

    private CommonSignatureMapper signatureMapper = new CommonSignatureMapper();

    public SignatureRepositoryRealm() {
        UKeyApplication.getComponent().inject(this);
    }


    /**
     * Used by getSignatures: the owner's signatures newest first, deleted ones left out unless
     * showDeleted, with refresh just before findAll so other threads' commits are seen. Results
     * are managed and need the caller's instance still open.
     */
    private RealmResults<CommonSignatureEntity> querySignatures(String ownerId, boolean showDeleted, Realm realm) {
        RealmQuery<CommonSignatureEntity> query = realm.where(CommonSignatureEntity.class);
        query.equalTo("userId", ownerId);
        query.sort("createDate", Sort.DESCENDING);
        if(!showDeleted) {
            query.notEqualTo("status", ModelStatus.DELETED.toString());
        }
        realm.refresh();
        return query.findAll();
    }

    @Override
    public Completable saveSignature(CommonSignature signature) {
        return Completable.fromAction(() -> {
            Realm realm = realmDatabase.getRealm();
            realmDatabase.executeInTransaction(realm, r -> {
                // Mapping happens inside the transaction callback, after the Realm is opened; a
                // signature without key details throws there.
                r.insertOrUpdate(signatureMapper.map(signature));
            });
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Completable deleteSignatures(String ownerId) {
        return Completable.fromAction(() -> {
            Realm realm = realmDatabase.getRealm();
            // Every signature of the owner, deleted or not, goes to deleteCascade.
            RealmQuery<CommonSignatureEntity> query = realm.where(CommonSignatureEntity.class);
            query.equalTo("userId", ownerId);
            RealmResults<CommonSignatureEntity> result = query.findAll();
            realmDatabase.deleteCascade(realm, result);
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Completable saveSignatures(List<CommonSignature> signatures, String ownerId, boolean deleteOld) {
        // With deleteOld true, deleteSignatures runs to completion before the insert subscribes;
        // an error there skips the insert, because andThen continues only on completion.
        return (deleteOld ? deleteSignatures(ownerId) : Completable.complete())
                .andThen(Completable.fromAction(() -> {
                    Realm realm = realmDatabase.getRealm();
                    realmDatabase.executeInTransaction(realm, r -> {
                        List<CommonSignatureEntity> entities = signatureMapper.mapAll(signatures);
                        r.insertOrUpdate(entities);
                    });
                    realm.close();
                    Realm.compactRealm(realmDatabase.getConfiguration());
                }));
    }

    @Override
    public Single<List<CommonSignature>> getSignatures(String ownerId, int pageNumber, int count, boolean showDeleted) {
        return Single.create((SingleOnSubscribe<List<CommonSignature>>) e -> {
            Realm realm = realmDatabase.getRealm();
            RealmResults<CommonSignatureEntity> results = querySignatures(ownerId, showDeleted, realm);
            // pageNumber is passed to RealmDatabase.page in the position getRequests uses for
            // start; only the chosen slice is copied out before close.
            List<CommonSignatureEntity> entities = realm.copyFromRealm((Iterable<CommonSignatureEntity>) RealmDatabase.page(results, pageNumber, count));
            realm.close();
            e.onSuccess(signatureMapper.unmapAll(entities));
        });
    }

    @Override
    public Single<Long> countSignatures(String ownerId, String keyId, boolean showDeleted) {
        return Single.create((SingleOnSubscribe<Long>) e -> {
            Realm realm = realmDatabase.getRealm();
            RealmQuery<CommonSignatureEntity> query = realm.where(CommonSignatureEntity.class);
            query.equalTo("userId", ownerId);
            // keyDetails.key.keyId follows the entity's link to its key details and on to the key,
            // so only signatures tied to keyId are counted.
            query.equalTo("keyDetails.key.keyId", keyId);
            if(!showDeleted) {
                query.notEqualTo("status", ModelStatus.DELETED.toString());
            }
            realm.refresh();
            long count = query.count();
            realm.close();
            e.onSuccess(count);
        });
    }

    @Override
    public Single<Long> countSignaturesByFlag(String ownerId, boolean showDeleted) {
        return Single.create((SingleOnSubscribe<Long>) e -> {
            Realm realm = realmDatabase.getRealm();
            RealmQuery<CommonSignatureEntity> query = realm.where(CommonSignatureEntity.class);
            // Counts the owner's signatures for every key, using the same filters as
            // querySignatures.
            query.equalTo("userId", ownerId);
            if(!showDeleted) {
                query.notEqualTo("status", ModelStatus.DELETED.toString());
            }
            realm.refresh();
            long count = query.count();
            realm.close();
            e.onSuccess(count);
        });
    }

    @Override
    public Single<List<CommonSignature>> findSignatures(String ownerId, String keyId, boolean showDeleted) {
        return Single.create((SingleOnSubscribe<List<CommonSignature>>) e -> {
            // Logs the name of the thread running the query, the thread the Realm instance below
            // is bound to.
            Log.logVerbose("Thread name = " + Thread.currentThread().getName());
            Realm realm = realmDatabase.getRealm();
            realm.refresh();
            RealmQuery<CommonSignatureEntity> query = realm.where(CommonSignatureEntity.class);
            query.equalTo("userId", ownerId);
            query.equalTo("keyDetails.key.keyId", keyId);
            query.sort("createDate", Sort.DESCENDING);
            if(!showDeleted) {
                query.notEqualTo("status", ModelStatus.DELETED.toString());
            }
            // Sorted newest first like querySignatures but not paged, so every matching signature
            // for the key is copied and converted.
            List<CommonSignatureEntity> signatureEntityList = realm.copyFromRealm((Iterable<CommonSignatureEntity>) query.findAll());
            realm.close();

            e.onSuccess(signatureMapper.unmapAll(signatureEntityList));
        });
    }
}
