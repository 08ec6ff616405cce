/*
 * Drives the key-generation screen behind GenerateKeyView. generateKey builds a key store from the
 * form parameters on an I/O thread, imports it as a PKCS#12 file key through KeysDataManager, and
 * reports success or a classified error on the main thread. checkFingerprintAvailability and
 * showFingerprintError map FingerprintAccessDataManager's hardware check and sensor state to view
 * calls. loadProfile fetches the profile and shows it. Every collaborator is a field set during
 * construction, and results that arrive asynchronously are shown only while a view is attached.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.generate;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.rx.importer.RxKeyImporterImpl;
import com.dorvilio.ukey.data.analytics.AnalyticsEvent;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.crypto.keyimporter.KeyStoreToPkcs12KeyImporter;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeyGeneratorManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.key.generation.KeyGenerationParameters;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter for {@link GenerateKeyView}.
 */

public class GenerateKeyPresenter extends BasePresenter<GenerateKeyView> {

    /**
     * Used only to resolve string resources when an HTTP error message is built.
     */
    @Inject
    Context context;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    KeysDataManager keysDataManager;
    @Inject
    ProfileDataManager profileDataManager;
    @Inject
    KeyGeneratorManager keyGeneratorManager;
    @Inject
    FingerprintAccessDataManager fingerprintAccessDataManager;

    public GenerateKeyPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    /**
     * Generates new key.
     *
     * @param keyParams        {@link KeyGenerationParameters}
     * @param fingerprintState fingerprint is checked or not.
     */
    public void generateKey(KeyGenerationParameters keyParams, boolean fingerprintState) {
        // Not guarded by isViewAttached, so a view must be attached when this is called.
        getView().setLoading(true);

        // The same password is handed to the PKCS#12 importer twice and again to importFileKey, so
        // one secret protects the generated key.
        String password = keyParams.getPassword();
        String keyName = keyParams.getName();
        // Every generated key is saved under this fixed CA provider name rather than one the user
        // picks.
        final String hardCodedCaProviderName = "Avtor";

        // Generation, importer wrapping and import all run on Schedulers.io(), and the result is
        // observed on the main thread. toCompletable drops the import's value because only success
        // or failure matters here.
        keyGeneratorManager.generateKeyStore(keyParams)
                .map(keyStore -> RxKeyImporterImpl.create(new KeyStoreToPkcs12KeyImporter(keyStore, password, password)))
                .flatMap(importer -> keysDataManager.importFileKey(importer, keyName, password, hardCodedCaProviderName, null, fingerprintState))
                .toCompletable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCompletableObserver() {

                    @Override
                    public void onComplete() {
                        // Tracked before the attachment check, so the event is recorded even if
                        // the screen has gone.
                        analyticsTracker.track(new AnalyticsEvent.AddNewGeneratedKeyEvent());

                        if (isViewAttached()) {
                            getView().setLoading(false);
                            getView().onKeyGenerated();
                        }
                    }

                    @Override
                    public void onRequestError(RequestException error, ErrorResponse errorResponse) {
                        // The loader is cleared first, whatever the error kind, so the screen
                        // never stays in the loading state after a failure.
                        Log.logErrorWithTrace("Error happened when try to generate new self signed key", error);
                        if (isViewAttached()) {
                            getView().setLoading(false);
                        }
                        // The RequestException's kind picks the feedback: HTTP errors show the
                        // server's message, NETWORK errors show a dialog or toast, and anything
                        // else is unwrapped and passed to handleError.
                        switch (error.getKind()) {
                            case HTTP:
                                Log.logErrorWithTrace("Http error happened when try to save key", error);
                                String message = ErrorResponse.getErrorMessage(errorResponse);
                                // Produces the localized key_add_error text, a space, then the
                                // message taken from the server response.
                                String toastMessage = String.format("%s %s", context.getString(R.string.key_add_error), message);
                                if (isViewAttached()) {
                                    getView().showMessage(toastMessage);
                                }
                                break;
                            case NETWORK:
                                Log.logErrorWithTrace("Network error happened when try to save key", error);
                                if (isViewAttached()) {
                                    // isOtherError decides whether this network failure gets the
                                    // unexpected-error toast or the no-connection dialog.
                                    if (isOtherError(error)) {
                                        getView().showToastResource(R.string.unexpected_error);
                                    } else {
                                        getView().showNoConnectionDialog();
                                    }
                                }
                                break;
                            default:
                                // Passes the wrapped cause rather than the RequestException, so a
                                // KeyImportException from the import step can be recognised below.
                                handleError(error.getCause());
                                break;
                        }
                    }

                    private void handleError(Throwable error) {
                        Log.logThrowable(error);
                        if (isViewAttached()) {
                            // A KeyImportException gets the key-import message, and any other
                            // throwable gets the generic unexpected-error message.
                            int errorRes = (error instanceof KeyImportException) ? R.string.key_import_error :
                                    R.string.unexpected_error;
                            getView().showError(errorRes, error);
                        }
                    }
                });
    }

    /**
     * Check system fingerprints status.
     * This method will check hardware availability and defines current system state.
     */
    public void checkFingerprintAvailability() {
        // Without fingerprint hardware the whole fingerprint option is hidden. Otherwise the view
        // receives the current sensor state to decide how to show it.
        if (fingerprintAccessDataManager.isHardwareAvailable()) {
            getView().showFingerprintState(fingerprintAccessDataManager.getSensorState());
        } else {
            getView().hideFingerprintWrapper();
        }
    }

    /**
     * Shows error depends on current system state.
     */
    public void showFingerprintError() {
        FingerprintAccessDataManager.SensorState sensorState = fingerprintAccessDataManager.getSensorState();
        // Only the three states in which fingerprint protection can't be used produce a message.
        // Any other state, such as READY, shows nothing.
        switch (sensorState) {
            case NOT_SUPPORTED:
                Log.logVerbose("Fingerprint not supported on this device, fingerprint protection can't be used");
                getView().showErrorMessage(R.string.fingerprint_error_not_supported);
                break;
            case NOT_BLOCKED:
                Log.logVerbose("Device not locked, fingerprint protection can't be used");
                getView().showErrorMessage(R.string.fingerprint_error_device_not_blocked);
                break;
            case NO_FINGERPRINTS:
                Log.logVerbose("No fingerprints, fingerprint protection can't be used");
                getView().showErrorMessage(R.string.fingerprint_error_no_fingerprints);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * Loads information about profile.
     */
    public void loadProfile() {
        // Passing true to observeOn delays an error until pending profile emissions have reached
        // onNext. The work itself runs on Schedulers.io().
        profileDataManager.getProfile()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestObserver<Profile>() {
                    @Override
                    public void onRequestError(RequestException error, ErrorResponse errorResponse) {
                        // A failed profile load is only logged, and the screen gets no error.
                        Log.logErrorWithTrace("Error happened when try to get profile", error);
                    }

                    @Override
                    public void onNext(Profile profile) {
                        // The result can arrive after the screen has gone, so it is dropped unless
                        // a view is still attached.
                        if (isViewAttached()) {
                            getView().showProfile(profile);
                        }
                    }
                });
    }
}
