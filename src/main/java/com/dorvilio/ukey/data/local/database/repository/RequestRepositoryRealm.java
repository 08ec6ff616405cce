/*
 * Persists CommonRequest models in Realm by converting them to CommonRequestEntity rows with
 * CommonRequestMapper, and converts rows back on every read. Each operation is a lazy RxJava
 * Completable or Single that opens its own Realm instance, closes it before signalling and
 * compacts the file after writes; reads and deletes filter by the owner's userId. Two private
 * helpers build the shared lookups: one request by id and owner, and an owner's requests newest
 * first with deleted ones optionally left out. Bulk saves can first delete all of an owner's
 * requests, chained so the insert starts only after the delete has finished.
 */
package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.request.RequestStatus;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.data.local.database.entity.CommonRequestEntity;
import com.dorvilio.ukey.data.local.database.mapper.CommonRequestMapper;
import com.dorvilio.ukey.data.local.repository.RequestRepository;
import com.dorvilio.ukey.data.model.request.CommonRequest;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements a RequestRepository, with a Realm database for
 * maintaining requests.
 */

public class RequestRepositoryRealm implements RequestRepository {
    @Inject
    RealmDatabase realmDatabase;

    /**
     * A single mapper instance serves every call on this repository.
     */
    private CommonRequestMapper requestMapper = new CommonRequestMapper();

    public RequestRepositoryRealm() {
        UKeyApplication.getComponent().inject(this);
    }

    /**
     * Queries Realm for a Request with specified requestId and userId
     * @param requestId - a unique id of the Request
     * @param userId - id of a user that was the owner of the Request
     * @param realm - a Realm database instance
     * @return a CommonRequestEntity that matches specified params
     */
    private CommonRequestEntity queryRequestEntity(String requestId, String userId, Realm realm) {
        // Both filters must match, so a requestId stored under another userId is not found and
        // findFirst returns null. The entity returned is managed and usable only while the
        // caller's instance stays open.
        realm.refresh();
        RealmQuery<CommonRequestEntity> query = realm.where(CommonRequestEntity.class);
        query.equalTo("userId", userId);
        query.equalTo("requestId", requestId);
        return query.findFirst();
    }

    /**
     * Queries Realm for a list of Requests of a specified user
     * @param userId - id of a user that was the owner of the Request
     * @param includeDeleted - whether to include deleted requests
     * @param realm - a Realm database instance
     * @return A list of requests that matches specified params
     */
    private RealmResults<CommonRequestEntity> queryUserRequests(String userId, boolean includeDeleted, Realm realm) {
        RealmQuery<CommonRequestEntity> query = realm.where(CommonRequestEntity.class);
        query.equalTo("userId", userId);
        // Sorting comes before paging, so page slices run from newest to oldest; deleted means
        // status equal to the RequestStatus.DELETED string.
        query.sort("createDate", Sort.DESCENDING);
        if(!includeDeleted) {
            query.notEqualTo("status", RequestStatus.DELETED.toString());
        }
        // refresh just before findAll makes the results include commits from other threads.
        realm.refresh();

        return query.findAll();
    }

    @Override
    public Completable saveRequest(CommonRequest request) {
        return Completable.fromAction(() -> {
            // Mapping runs before the Realm is opened, so a mapping failure leaves no instance
            // open.
            CommonRequestEntity requestEntity = requestMapper.map(request);
            Realm realm = realmDatabase.getRealm();
            realmDatabase.executeInTransaction(realm, r -> {
                r.insertOrUpdate(requestEntity);
            });
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }

    @Override
    public Completable saveRequests(List<CommonRequest> requests, String ownerId, boolean clearRequests) {
        // With clearRequests true, deleteRequests must complete before andThen subscribes the
        // insert, so an owner with 5 stored requests saving 3 of their own ends with those 3; a
        // delete error skips the insert.
        return (clearRequests ? deleteRequests(ownerId) : Completable.complete())
                .andThen(Completable.fromAction(() -> {
                    // mapAll from the Mapper base class converts the list before the Realm is
                    // opened.
                    List<CommonRequestEntity> entityList = requestMapper.mapAll(requests);
                    Realm realm = realmDatabase.getRealm();
                    realmDatabase.executeInTransaction(realm, r -> {
                        r.insertOrUpdate(entityList);
                    });
                    realm.close();
                    Realm.compactRealm(realmDatabase.getConfiguration());
                }));
    }

    @Override
    public Single<Long> countRequests(String ownerId) {
        return Single.create((SingleOnSubscribe<Long>) e -> {
            Realm realm = realmDatabase.getRealm();
            RealmQuery<CommonRequestEntity> query = realm.where(CommonRequestEntity.class);
            query.equalTo("userId", ownerId);
            // Counts only requests in PENDING status, so unlike countRequestsByFlag there is no
            // deleted flag to choose.
            query.equalTo("status", RequestStatus.PENDING.toString());
            realm.refresh();
            long count = query.count();
            realm.close();
            e.onSuccess(count);
        });
    }

    @Override
    public Single<List<CommonRequest>> getRequests(String ownerId, int start, int count, boolean showDeleted) {
        return Single.create((SingleOnSubscribe<List<CommonRequest>>) e -> {
            Realm realm = realmDatabase.getRealm();
            RealmResults<CommonRequestEntity> queryResults = queryUserRequests(ownerId, showDeleted, realm);
            // RealmDatabase.page cuts the sorted live results by start and count, and only that
            // slice is detached and mapped.
            List<CommonRequestEntity> pagedResults = RealmDatabase.page(queryResults, start, count);
            List<CommonRequestEntity> requestList = realm.copyFromRealm((Iterable<CommonRequestEntity>) pagedResults);
            realm.close();
            e.onSuccess(requestMapper.unmapAll(requestList));
        });
    }

    @Override
    public Single<CommonRequest> getRequest(String requestId, String userId) {
        return Single.create((SingleOnSubscribe<CommonRequest>) e -> {
            Realm realm = realmDatabase.getRealm();
            CommonRequestEntity requestEntity = queryRequestEntity(requestId, userId, realm);
            try {
                // queryRequestEntity yields null when nothing matches both ids; finally closes the
                // instance even if the copy throws, and the Single then reports the error. The
                // reassigned variable holds the detached copy that unmap reads after close.
                requestEntity = realm.copyFromRealm(requestEntity);
            } finally {
                realm.close();
            }
            e.onSuccess(requestMapper.unmap(requestEntity));
        });
    }

    @Override
    public Single<Long> countRequestsByFlag(String ownerId, boolean showDeleted) {
        return Single.create((SingleOnSubscribe<Long>) e -> {
            Realm realm = realmDatabase.getRealm();
            RealmQuery<CommonRequestEntity> query = realm.where(CommonRequestEntity.class);
            query.equalTo("userId", ownerId);
            // Counts the owner's requests of every status, optionally without DELETED ones, the
            // same filters queryUserRequests applies.
            if(!showDeleted) {
                query.notEqualTo("status", RequestStatus.DELETED.toString());
            }
            realm.refresh();
            long count = query.count();
            realm.close();
            e.onSuccess(count);
        });
    }

    @Override
    public Completable deleteRequests(String ownerId) {
        return Completable.fromAction(() -> {
            Realm realm = realmDatabase.getRealm();
            realm.refresh();
            RealmQuery<CommonRequestEntity> query = realm.where(CommonRequestEntity.class);
            query.equalTo("userId", ownerId);
            // All of the owner's requests, whatever their status, go to deleteCascade; the
            // instance closes only after it returns.
            RealmResults<CommonRequestEntity> requestEntities = query.findAll();
            realmDatabase.deleteCascade(realm, requestEntities);
            realm.close();
            Realm.compactRealm(realmDatabase.getConfiguration());
        });
    }
}
