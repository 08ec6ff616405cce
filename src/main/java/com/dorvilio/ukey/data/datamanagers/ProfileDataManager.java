/*
 * Keeps the user's profile in step between the server and the local UserRepository. Server results
 * are saved locally before they are emitted, and getProfile shows the stored copy first. The user
 * id is taken from UserDataManager when each method is called, not when the result is subscribed
 * to.
 */
package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.local.repository.UserRepository;
import com.dorvilio.ukey.data.model.user.Device;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.util.Log;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;

import javax.inject.Inject;

public class ProfileDataManager {

    @Inject
    UserDataManager userDataManager;

    @Inject
    UserRepository userRepository;

    @Inject
    ApiService apiService;

    public ProfileDataManager() {
        UKeyApplication.getComponent().inject(this);
    }

    private Single<Profile> getLocalProfile() {
        // Logs the failure and passes it on, and getProfile turns it into an empty stream.
        return userRepository.getProfile(userDataManager.getUserId()).doOnError(e -> Log.logErrorWithTrace("Can't find profile in local database", e));
    }

    public Completable deleteProfile() {
        return userRepository.deleteProfile(userDataManager.getUserId());
    }

    public Completable unregisterDevice(Device device) {
        // The local device record is deleted only after the server logout completes, so a server
        // error leaves it in place.
        return apiService.logoutDevice(device.getDeviceId()).andThen(userRepository.deleteDevice(device.getDeviceId()));
    }

    public Single<Profile> uploadPhoto(File photo) {
        return apiService.uploadProfilePicture(photo).flatMap(profile -> userRepository.saveProfile(profile)
                .toSingle(() -> profile));
    }

    public Observable<Profile> getProfile() {
        // A stored profile equal to the fetched one is emitted once. Otherwise the stored profile
        // arrives first and the fetched one after it.
        return fetchProfile().toObservable().startWith(getLocalProfile().toObservable().onErrorResumeNext(Observable.empty())).distinct();
    }

    public Single<Profile> fetchProfile() {
        return apiService.getProfile().flatMap(profile -> userRepository.saveProfile(profile).toSingle(() -> profile));
    }
}
