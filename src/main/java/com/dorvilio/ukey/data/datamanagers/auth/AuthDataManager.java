/*
 * Carries out account actions against the API service and keeps the locally stored session in step
 * with them. Most methods return the API call unchanged; login and both logout paths also write or
 * clear the stored token and user id. login signs in with the current device, saves the token,
 * fetches the profile, then saves its user id. All collaborators are injected in the constructor.
 */
package com.dorvilio.ukey.data.datamanagers.auth;

import android.content.Context;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.AuthRequestStatus;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.model.auth.ChangePasswordModel;
import com.dorvilio.ukey.data.model.auth.LoginCredential;
import com.dorvilio.ukey.data.model.auth.User;
import com.dorvilio.ukey.data.model.auth.request.AuthRequest;
import com.dorvilio.ukey.data.model.user.Device;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.exception.UnauthorizedException;
import com.dorvilio.ukey.util.DeviceUtil;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class AuthDataManager {

    @Inject
    AuthTokenManager tokenManager;
    @Inject
    UserDataManager userDataManager;
    @Inject
    Context context;
    @Inject
    ProfileDataManager profileDataManager;
    @Inject
    ApiService apiService;

    public AuthDataManager() {
        UKeyApplication.getComponent().inject(this);
    }

    public Completable registerUser(User user) {
        return apiService.signUp(user);
    }

    public Completable approveRequest(String id) {
        return setRequestStatus(id, AuthRequestStatus.APPROVED);
    }

    public Completable setRequestStatus(String id, AuthRequestStatus status) {
        return apiService.updateAuthRequestStatus(id, status);
    }

    public Completable changePassword(String password, String newPassword) {
        // The new password fills both the second and the third argument of the model.
        ChangePasswordModel changePasswordModel = new ChangePasswordModel(password, newPassword,
                newPassword);

        return apiService.changePassword(changePasswordModel);
    }

    /**
     * Purely local: clearSession is called directly, not subscribed to, and then the stored user
     * id and token are removed.
     */
    public void logout() {
        apiService.clearSession();
        userDataManager.clearUser();
        tokenManager.clearToken();
    }

    // Drops the local session when the server reports the user as unauthorized.
    public Completable checkSession() {
        // Only UnauthorizedException triggers logout; the error, of any type, still reaches the
        // subscriber after this handler runs.
        return apiService.checkSession().doOnError((Throwable e) -> {
            if (e instanceof UnauthorizedException)
                logout();
        });
    }

    public Completable cancelRequest(String id) {
        return setRequestStatus(id, AuthRequestStatus.CANCELLED);
    }

    public Single<Profile> login(String login, String password) {
        Device currentDevice = DeviceUtil.createCurrentDevice(context);

        return apiService.signIn(
                new LoginCredential(login, password, currentDevice)
        ).map(token -> {
            // The token is saved before the profile fetch; if that fetch fails, the token remains
            // stored while no user id is written.
            tokenManager.saveToken(token);
            return token;
        }).flatMap(token -> profileDataManager.fetchProfile())
                .map(profile -> {
                    userDataManager.saveUserId(profile.getUserId());
                    return profile;
                });
    }

    public Completable logoutRemote() {
        // Local state is cleared only after the server sign-out completes; on error nothing local
        // changes.
        return apiService.signOut().doOnComplete(this::logout);
    }

    public Single<AuthRequest> getAuthRequest(String token) {
        return apiService.getAuthRequest(token);
    }

    public Completable restorePassword(String email) {
        return apiService.restorePassword(email);
    }
}
