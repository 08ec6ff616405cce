/*
 * Handles the cloud key import screen's work off the UI thread and reports back through
 * AddCloudKeyView. loadProviders fetches the provider list, saveKey imports a key, and both run
 * their requests on the io scheduler and deliver results on the Android main thread. The async
 * callbacks check isViewAttached before touching the view; updateFingerprintVisibility and
 * onFingerprintSwitchChanged call the view directly, since the activity invokes them
 * synchronously. Its dependencies are filled in by injection in the constructor.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.cloud;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.analytics.AnalyticsEvent;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.key.cloud.RemoteKeyProvider;
import com.dorvilio.ukey.exception.CloudKeyNotExistException;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddCloudKeyPresenter extends BasePresenter<AddCloudKeyView> {

    /**
     * These fields are assigned by AddCloudKeyPresenter_MembersInjector during the constructor's
     * inject call.
     */
    Context context;
    AnalyticsTracker analyticsTracker;
    FingerprintAccessDataManager fingerprintAccessDataManager;
    CloudKeysDataManager cloudKeysDataManager;
    KeysDataManager keysDataManager;

    public AddCloudKeyPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void saveKey(String keyName, RemoteKeyProvider remoteKeyProvider, String remoteKeyName, String remoteKeyPassword, boolean isFingerprintEnabled) {
        // The dialog is shown before the request starts. Each branch below hides it again only if
        // a view is still attached.
        getView().showProgressDialog(true);
        // Only completion matters here, so whatever importCloudKey produces is turned into a
        // Completable.
        keysDataManager.importCloudKey(keyName, remoteKeyProvider, remoteKeyName, remoteKeyPassword, isFingerprintEnabled)
            .toCompletable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RequestCompletableObserver() {
                @Override
                public void onComplete() {
                    // The analytics event is recorded even if the view has gone, so an import that
                    // finished still counts.
                    analyticsTracker.track(new AnalyticsEvent.AddNewCloudKeyEvent());
                    if (isViewAttached()) {
                        getView().showProgressDialog(false);
                        getView().showKeyCreated(keyName);
                    }
                }

                @Override
                public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                    if (isViewAttached()) {
                        getView().showProgressDialog(false);
                    }
                    // HTTP and network failures get a message. Any other kind is unwrapped to its
                    // cause, so the specific exception can be matched.
                    switch (exception.getKind()) {
                        case HTTP:
                        case NETWORK:
                            handleSaveFailure(exception, errorResponse);
                            break;
                        default:
                            handleSaveError(exception.getCause());
                            break;
                    }
                }

                private void handleSaveError(Throwable e) {
                    Log.logThrowable(e);
                    if (isViewAttached()) {
                        // A CloudKeyNotExistException becomes the password field error. Anything
                        // else shows a snackbar with the unexpected-error text.
                        if (e instanceof CloudKeyNotExistException) {
                            getView().showKeyNotFoundError();
                        } else {
                            getView().showError(R.string.unexpected_error, e);
                        }
                    }
                }

                public void handleSaveFailure(RequestException exception, ErrorResponse errorResponse) {
                    String message = context.getString(R.string.unexpected_error);
                    switch (exception.getKind()) {
                        case HTTP:
                            Log.logVerboseWithTrace("Http error happened when try to save key", exception);
                            String errorMessage = ErrorResponse.getErrorMessage(errorResponse);
                            // Joins the generic add-error text and the server message with a
                            // space. If the add-error text were "Failed:" and the server sent
                            // "Quota reached", the message would be "Failed: Quota reached".
                            message = String.format("%s %s", context.getString(R.string.key_add_error),
                                    errorMessage);
                            break;
                        case NETWORK:
                            Log.logVerboseWithTrace("Network error happened when try to save key", exception);
                            message = context.getString(R.string.unexpected_error);
                            break;
                    }

                    if (isViewAttached()) {
                        getView().showMessage(message);
                    }
                }

            });
    }

    public void updateFingerprintVisibility() {
        // Without fingerprint hardware the option is hidden and the switch is turned off.
        // Otherwise the view gets the current sensor state.
        if (fingerprintAccessDataManager.isHardwareAvailable()) {
            getView().showFingerprintState(fingerprintAccessDataManager.getSensorState());
        } else {
            getView().hideFingerprint();
        }
    }

    public void onFingerprintSwitchChanged() {
        FingerprintAccessDataManager.SensorState sensorState = fingerprintAccessDataManager.getSensorState();
        int resId;
        switch (sensorState) {
            case NOT_SUPPORTED:
                resId = R.string.fingerprint_error_not_supported;
                Log.logVerbose("Fingerprint not supported on this device, fingerprint protection can't be used");
                break;
            case NO_FINGERPRINTS:
                resId = R.string.fingerprint_error_no_fingerprints;
                Log.logVerbose("No fingerprints, fingerprint protection can't be used");
                break;
            case NOT_BLOCKED:
                resId = R.string.fingerprint_error_device_not_blocked;
                Log.logVerbose("Device not locked, fingerprint protection can't be used");
                break;
            // Any state not listed above, READY among them, needs no error, so the method returns
            // without touching the view.
            default:
                return;
        }

        getView().showFingerprintError(resId);
    }

    public void loadProviders(){
        getView().showLoading(true);
        cloudKeysDataManager.getKeyProviders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSingleObserver<List<RemoteKeyProvider>>() {
                    @Override
                    public void onSuccess(List<RemoteKeyProvider> providers) {
                        if(isViewAttached()){
                            // An empty list closes the screen through showNoProvidersError. The
                            // loader is turned off only when providers exist.
                            if(providers.size() > 0){
                                getView().showLoading(false);
                                getView().showProviders(providers);
                            } else {
                                getView().showNoProvidersError();
                            }
                        }
                    }

                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                        // Any request error closes the screen, whatever its kind.
                        if(isViewAttached()){
                            getView().showLoadProvidersError();
                        }
                    }
                });
    }



}
