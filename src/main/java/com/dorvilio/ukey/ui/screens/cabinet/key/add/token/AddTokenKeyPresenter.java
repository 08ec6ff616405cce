/*
 * Runs the add-token-key screen: it imports a token-backed key, loads the list of CA providers and
 * reports fingerprint hardware state to an AddTokenKeyView. The constructor fills the dependency
 * fields through the application component, before any public method can run. Each request is
 * subscribed on the io scheduler and observed on the Android main thread, and every view call in
 * this class goes through runOnView from BasePresenter. addKey wraps the import in a saving flag
 * and loadCaProviders wraps the fetch in a loading flag; both clear their flag on success and on
 * error. Import failures are split into HTTP/network text messages and key-specific string
 * resources.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.token;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyAuthenticationFailedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.data.analytics.AnalyticsEvent;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public class AddTokenKeyPresenter extends BasePresenter<AddTokenKeyView> {

    /**
     * The dependency fields are protected rather than private because
     * AddTokenKeyPresenter_MembersInjector in this package assigns them directly.
     */
    protected KeysDataManager keysDataManager;

    protected CAProviderDataManager caProviderDataManager;

    protected FingerprintAccessDataManager fingerprintAccessDataManager;

    protected AnalyticsTracker analyticsTracker;

    protected Context context;

    public AddTokenKeyPresenter() {
        super();
        // Until this call returns, every dependency field is null, so nothing in the constructor
        // may use them before it.
        UKeyApplication.getComponent().inject(this);
    }

    public void addKey(final String keyName, final CAProvider caProvider,
                       final TokenKey tokenKey, final String password,
                       boolean protectedByFingerprint) {
        // The flag is set before subscribing, and doOnTerminate clears it on both completion and
        // error, so the saving state never sticks whichever way the import ends.
        runOnView(view -> view.setSaving(true));

        keysDataManager.importTokenKey(keyName, caProvider,
                tokenKey, password, protectedByFingerprint)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> runOnView(view -> view.setSaving(false)))
                .subscribe(new RequestCompletableObserver() {

                    @Override
                    public void onComplete() {
                        // The analytics event is sent only on success, so failed attempts are
                        // never counted.
                        analyticsTracker.track(new AnalyticsEvent.AddNewTokenKeyEvent());
                        runOnView(view -> view.showKeySaved(keyName));
                    }

                    @Override
                    public void onRequestError(final RequestException error, final ErrorResponse errorResponse) {
                        // HTTP and NETWORK kinds become text messages; every other kind is treated
                        // as a local key problem and its cause is classified in handleError.
                        switch (error.getKind()) {
                            case HTTP:
                            case NETWORK:
                                handleRequestError(error, errorResponse);
                                break;
                            default:
                                handleError(error.getCause());
                                break;
                        }
                    }

                    // Classifies by instanceof in this order, falling back to unexpected_error,
                    // which also covers a null cause. A wrong password gets only a short message.
                    // An authentication failure gets both a short message and the detailed
                    // showKeyError. Every other case goes to showKeyError with its resource id and
                    // the throwable.
                    private void handleError(final Throwable e) {
                        Log.logThrowable(e);
                        runOnView(view -> {
                            if (e instanceof KeyPasswordIncorrectException) {
                                view.showErrorMessage(R.string.key_password_incorrect_error);
                            } else {
                                int errorMessageResId;
                                if (e instanceof CryptoKeyAuthenticationFailedException) {
                                    view.showErrorMessage(R.string.key_authentication_failed_error);
                                    errorMessageResId = R.string.key_authentication_failed_details_error;
                                } else if (e instanceof KeyCertificatesNotFoundException) {
                                    errorMessageResId = R.string.key_import_no_certificates_error;
                                } else if (e instanceof KeyImportException) {
                                    errorMessageResId = R.string.key_import_error;
                                } else if (e instanceof IOException) {
                                    errorMessageResId = R.string.key_import_read_key_file_error;
                                } else {
                                    errorMessageResId = R.string.unexpected_error;
                                }

                                view.showKeyError(errorMessageResId, e);
                            }
                        });
                    }

                    // Builds the text for showMessage. For HTTP, the server's message from
                    // ErrorResponse is appended to the key_add_error text with one space, as in
                    // "<key_add_error> <server message>". NETWORK uses the generic
                    // unexpected_error text, which is also the starting value for any other kind.
                    public void handleRequestError(final RequestException error,
                                                   final ErrorResponse errorResponse) {
                        String errorMessage = context.getString(R.string.unexpected_error);
                        switch (error.getKind()) {
                            case HTTP:
                                Log.logErrorWithTrace("Http error occurred when trying to save key", error);
                                String serverErrorMessage = ErrorResponse.getErrorMessage(errorResponse);
                                errorMessage = String.format("%s %s",
                                        context.getString(R.string.key_add_error), serverErrorMessage);
                                break;

                            case NETWORK:
                                Log.logErrorWithTrace("Network error occurred when trying to save key", error);
                                errorMessage = context.getString(R.string.unexpected_error);
                                break;
                        }

                        // A final copy is needed because errorMessage is reassigned above and
                        // cannot be captured by the lambda.
                        final String message = errorMessage;
                        runOnView(view -> view.showMessage(message));
                    }
                });
    }

    public void refreshFingerprintState() {
        // The sensor state is read only when hardware is present; without hardware the view is
        // told fingerprint is unavailable instead.
        if (fingerprintAccessDataManager.isHardwareAvailable()) {
            runOnView(view -> view.showFingerprintSensorState(fingerprintAccessDataManager.getSensorState()));
        } else {
            runOnView(AddTokenKeyView::showFingerprintUnavailable);
        }
    }

    public void loadCaProviders() {
        runOnView(view -> view.setProvidersLoading(true));
        caProviderDataManager.getProviders()
                .lastOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSingleObserver<List<CAProvider>>() {
                    @Override
                    public void onSuccess(final List<CAProvider> items) {
                        runOnView(view -> {
                            view.setProvidersLoading(false);
                            view.showCaProviders(items);
                        });
                    }

                    @Override
                    public void onRequestError(final RequestException error, final ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("An error occurred when trying to load CA providers", error);
                        runOnView(view -> {
                            view.setProvidersLoading(false);
                            // A connectivity failure adds the no-connection dialog on top of the
                            // load-error state rather than replacing it.
                            if (isNoConnectivity(error)) {
                                view.showNoConnectionDialog();
                            }
                            view.showCaProvidersLoadError();
                        });
                    }
                });
    }
}
