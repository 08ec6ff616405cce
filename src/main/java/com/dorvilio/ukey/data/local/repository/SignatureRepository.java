package com.dorvilio.ukey.data.local.repository;

import com.dorvilio.ukey.data.model.signature.CommonSignature;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The signature repository interface
 */
public interface SignatureRepository {

    /**
     * Save signature
     * @param signature A signature
     * @return A completable saving result
     */
    Completable saveSignature(CommonSignature signature);

    /**
     * Save signatures
     *
     * @param signatures  A list of signatures
     * @param keyId       A key id
     * @return A completable saving result
     */
    Completable saveSignatures(List<CommonSignature> signatures, String keyId, boolean cleanCached);

    /**
     * Get signatures
     * @return A single with a list of signatures
     */
    Single<List<CommonSignature>> getSignatures(String orderBy, int skip, int limit, boolean ascending);

    /**
     * Get count of signatures
     * @return A single with count of signatures
     */
    Single<Long> countSignatures(String orderBy, String keyId, boolean ascending);

    /**
     * Get count of signatures
     * @return A single with count of signatures
     */
    Single<Long> countSignaturesByFlag(String orderBy, boolean inKeys);

    /**
     * Delete signatures
     *
     * @param updatedAtLessThan A limit date for delete
     * @return A completable deleting result
     */
    Completable deleteSignatures(String updatedAtLessThan);

    /**
     * Find signature
     *
     * @param orderBy A sort key
     * @param keyId A key id
     * @param ascending A sort option
     * @return A single with a list of signatures
     */
    Single<List<CommonSignature>> findSignatures(String orderBy, String keyId, boolean ascending);
}
