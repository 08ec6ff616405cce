package com.dorvilio.ukey.data.local.repository;

import com.dorvilio.ukey.data.model.user.Profile;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The user repository interface
 */
public interface UserRepository {

    /**
     * Save profile
     * @param profile A profile
     * @return A completable saving result
     */
    Completable saveProfile(Profile profile);

    /**
     * Get profile
     * @param userId A user id
     * @return A single with profile
     */
    Single<Profile> getProfile(String userId);

    /**
     * Delete profile
     * @param userId A user id
     * @return A completable deleting result
     */
    Completable deleteProfile(String userId);

    /**
     * Delete device
     * @param deviceId A device id
     * @return A completable deleting result
     */
    Completable deleteDevice(String deviceId);
}
