package com.dorvilio.ukey.data.local.repository;

import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.KeySecurityData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The key repository interface
 */
public interface KeyRepository {

    /**
     * Save key
     *
     * @param key A key
     * @return A completable saving result
     */
    Completable saveKey(Key key);

    /**
     * Save keys
     *
     * @param keys      A list of keys
     * @param updatedAt A unique updated_at
     * @return A completable saving result
     */
    Completable saveKeys(List<Key> keys, String updatedAt);

    /**
     * Save key security data
     *
     * @param data A key security data
     * @return A completable saving result
     */
    Completable saveKeySecurityData(KeySecurityData data);

    /**
     * Get key with specified
     * key id
     *
     * @param keyId A key id
     * @return A single with key
     */
    Single<Key> getKey(String keyId);

    /**
     * Get keys sorted by specified
     * parameters
     *
     * @param orderBy An order field
     * @param ascending A sort order
     * @return A single with keys
     */
    Single<List<Key>> getKeysByOwner(String orderBy, boolean ascending);

    /**
     * Get key security data
     *
     * @param keyId A key id
     * @return A single with key security data
     */
    Single<KeySecurityData> getKeySecurityData(String keyId);

    /**
     * Count keys
     *
     * @param orderBy An order field
     * @param ascending A sort order
     * @return A single with keys count
     */
    Single<Long> countKeys(String orderBy, boolean ascending);

    /**
     * Delete key
     *
     * @param keyId A key id
     * @return A completable deleting result
     */
    Completable deleteKey(String keyId);

    /**
     * Delete keys
     *
     * @param updatedAtLessThan A field for querying fields to delete
     * @return A completable removed result
     */
    Completable removeKeysByOwner(String updatedAtLessThan);

    /**
     * Clear list of keys
     * @return A completable clearing result
     */
    Completable clearKeys();
}
