package com.dorvilio.ukey.data.local.repository;

import com.dorvilio.ukey.data.model.request.CommonRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The request repository interface
 */
public interface RequestRepository {

    /**
     * Save request
     *
     * @param request A request
     * @return A completable saving result
     */
    Completable saveRequest(CommonRequest request);

    /**
     * Save requests
     *
     * @param requests  A list of requests
     * @param updatedAt A unique updated_at
     * @return A completable saving result
     */
    Completable saveRequests(List<CommonRequest> requests, String updatedAt, boolean isAuthorized);

    /**
     * Count of requests
     *
     * @return A single with counting result
     */
    Single<Long> countRequests(String updatedAtLessThan);

    /**
     * Get requests sorted by specified
     * parameters
     *
     * @param orderBy          An order field
     * @param skip             A number of
     *                         documents to skip
     * @param limit            A number of
     *                         the returned documents limit
     * @param sortAscending    A sort order
     * @return A single with requests
     */
    Single<List<CommonRequest>> getRequests(String orderBy, int skip, int limit, boolean sortAscending);

    /**
     * Get request with specified
     * request id
     *
     * @param requestId A request id
     * @return A single with request
     */
    Single<CommonRequest> getRequest(String requestId,  String keyId);

    /**
     * Count requests
     *
     * @return A single with counting result
     */
    Single<Long> countRequestsByFlag(String orderBy, boolean isWithKey);

    /**
     * Delete requests
     *
     * @param updatedAtLessThan A field for querying fields to delete
     * @return A completable deleting result
     */
    Completable deleteRequests(String updatedAtLessThan);
}
