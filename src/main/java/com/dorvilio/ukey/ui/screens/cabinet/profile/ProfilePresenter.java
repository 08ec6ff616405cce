/*
 * Drives the profile screen: each method runs an Rx chain on the I/O scheduler, returns to the
 * main thread and reports to the view. The profile and count loads register their subscriptions
 * with addDetachDisposable. The three server actions (device logout, photo upload and sign-out)
 * register with addDestroyDisposable and report failures through showError. Each action turns the
 * loading indicator on before the request and off in both its success and error callbacks. A
 * successful device logout chains into loadProfile, so the device list is fetched again.
 */
package com.dorvilio.ukey.ui.screens.cabinet.profile;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.user.Device;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

/**
 * Profile data and counts, the account's devices (logging another one out), the profile photo
 * and signing out.
 */
public class ProfilePresenter extends BasePresenter<ProfileView> {

    @Inject
    SignaturesDataManager signaturesDataManager;
    @Inject
    RequestsDataManager requestsDataManager;
    @Inject
    KeysDataManager keysDataManager;
    @Inject
    AuthDataManager authDataManager;
    @Inject
    ProfileDataManager profileDataManager;
    @Inject
    Context context;

    /**
     * Injection happens in the constructor, so all six fields are set before the view can call any
     * method.
     */
    public ProfilePresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void loadProfile() {
        // The indicator is turned off in both the success and the error callback below.
        withView(view -> view.setLoading(true));

        addDetachDisposable(profileDataManager.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(profile -> withView(view -> {
                            view.setLoading(false);
                            view.showProfile(profile);
                        }),
                        throwable -> {
                            Log.logErrorWithTrace("Can't load profile", throwable);
                            withView(view -> {
                                view.setLoading(false);
                                // On failure the screen keeps what it showed before, plus this
                                // toast.
                                view.showToastResource(R.string.profile_loading_error);
                            });
                        }));
    }

    /**
     * The three counts are separate subscriptions, so each arrives on its own and one failing does
     * not affect the others. A failure is only logged, and that count keeps its previous text.
     */
    public void loadCounts() {
        addDetachDisposable(keysDataManager.countKeys(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> withView(view -> view.showKeysCount(count)),
                        throwable -> Log.logErrorWithTrace("Can't count keys", throwable)));

        addDetachDisposable(signaturesDataManager.countAllSignatures(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> withView(view -> view.showSignaturesCount(count)),
                        throwable -> Log.logErrorWithTrace("Can't count signatures", throwable)));

        addDetachDisposable(requestsDataManager.countRequests(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> withView(view -> view.showRequestsCount(count)),
                        throwable -> Log.logErrorWithTrace("Can't count requests", throwable)));
    }

    /**
     * Signs another device out of the account, then reloads the device list.
     */
    public void logoutDevice(Device device) {
        withView(view -> view.setLoading(true));

        // The Disposable arrives in onSubscribe and goes to addDestroyDisposable, the same
        // handling that the upload and sign-out use.
        profileDataManager.unregisterDevice(device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDestroyDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        withView(view -> {
                            view.setLoading(false);
                            view.showToastResource(R.string.profile_device_logged_out);
                        });
                        // loadProfile turns loading on again, so the indicator reappears until the
                        // new profile arrives; its own errors end in loadProfile's toast.
                        loadProfile();
                    }

                    @Override
                    public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("Can't log the device out", e);
                        withView(view -> {
                            view.setLoading(false);
                            showError(view, isNoConnectivity(e), e, errorResponse);
                        });
                    }
                });
    }

    /**
     * The request yields the updated Profile, which is shown directly, so no second loadProfile is
     * needed.
     */
    public void uploadPhoto(File photo) {
        withView(view -> view.setLoading(true));

        profileDataManager.uploadPhoto(photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSingleObserver<Profile>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDestroyDisposable(d);
                    }

                    @Override
                    public void onSuccess(Profile profile) {
                        withView(view -> {
                            view.setLoading(false);
                            view.showProfile(profile);
                        });
                    }

                    @Override
                    public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("Can't upload the profile photo", e);
                        withView(view -> {
                            view.setLoading(false);
                            showError(view, isNoConnectivity(e), e, errorResponse);
                        });
                    }
                });
    }

    /**
     * Signs out on the server; the local session is cleared by AuthDataManager on success.
     */
    public void signOut() {
        withView(view -> view.setLoading(true));

        // logoutRemote completes without a value, so only completion or a request error follows.
        authDataManager.logoutRemote()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDestroyDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        withView(view -> {
                            view.setLoading(false);
                            // The view is sent to sign-in only on success; on any error it stays
                            // on this screen with the error shown.
                            view.openSignIn();
                        });
                    }

                    @Override
                    public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("Can't sign out", e);
                        withView(view -> {
                            view.setLoading(false);
                            showError(view, isNoConnectivity(e), e, errorResponse);
                        });
                    }
                });
    }

    /**
     * No connection shows the dialog, an HTTP error the server's message, anything else a generic
     * toast.
     */
    private void showError(ProfileView view, boolean noConnectivity, RequestException e, ErrorResponse errorResponse) {
        // Connectivity is checked first, so a lost connection shows the dialog even when an error
        // body exists. For example, an HTTP error whose ErrorResponse or message is null falls
        // through to the generic unexpected_error toast.
        if (noConnectivity) {
            view.showNoConnectionDialog();
        } else if (e.getKind() == RequestException.Kind.HTTP && errorResponse != null && errorResponse.getMessage() != null) {
            view.showMessage(errorResponse.getMessage());
        } else {
            view.showToastResource(R.string.unexpected_error);
        }
    }
}
