/*
 * Runs the key detail screen: it fetches a key by id, shows it along with its signature count,
 * and, for keys available on this device, checks the stored fingerprint security data and the
 * fingerprint crypto object. It also handles renaming, deleting and turning fingerprint protection
 * on or off. Each request runs on an IO or computation scheduler and reports on the Android main
 * thread, and it touches the view only through ifViewAttached. setKeyId has to come before
 * reloadKey. The key field is filled only when a fetch reaches showKey, and the rename, delete,
 * fingerprint, openKeyView and showKeyInfo actions read that field.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.details;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.key.KeyCategory;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.KeySecurityData;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestObserver;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.InvalidKeyException;

import javax.inject.Inject;

public class KeyDetailsPresenter extends BasePresenter<KeyDetailsView> {

    /**
     * The four data managers are assigned by the application component's inject call in the
     * constructor.
     */
    @Inject
    KeysDataManager keysDataManager;
    @Inject
    SignaturesDataManager signaturesDataManager;
    @Inject
    AuthDataManager authDataManager;
    @Inject
    FingerprintAccessDataManager fingerprintAccessDataManager;

    /**
     * Set only by setKeyId with a non-null id; a null id leaves the previous value in place.
     */
    private String keyId;
    /**
     * Last fetched key: null until a fetch result reaches showKey, and replaced by each later
     * result.
     */
    private Key key;

    public KeyDetailsPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    /**
     * A null id reports key-not-found to the view instead of storing anything; a later reloadKey
     * then still uses whatever id was stored before.
     */
    public void setKeyId(String keyId) {
        if (keyId == null) {
            ifViewAttached(KeyDetailsView::showKeyNotFound);
        } else {
            this.keyId = keyId;
        }
    }

    /**
     * The signature count request starts alongside the key fetch, and the two arrive
     * independently. The loading indicator turned on here is turned off by either a fetched key or
     * an error. observeOn with delayError true delivers items already queued before an error, so a
     * key emitted just before a failure is still shown.
     */
    public void reloadKey() {
        loadSignaturesCount(keyId);
        ifViewAttached(view -> view.setLoading(true));
        keysDataManager.fetchKey(keyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new RequestObserver<Key>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with addDestroyDisposable, whereas checkCryptoObject uses
                        // addDetachDisposable.
                        addDestroyDisposable(d);
                    }

                    @Override
                    public void onNext(Key key) {
                        // Each emitted key is shown; because showKey runs inside this lambda, the
                        // key field is stored and its security data is loaded only when a view is
                        // attached.
                        KeyDetailsPresenter.this.ifViewAttached(view -> {
                            view.setLoading(false);
                            KeyDetailsPresenter.this.showKey(key);
                        });
                    }

                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("An error occurred when trying to get key", exception);
                        KeyDetailsPresenter.this.ifViewAttached(view -> {
                            view.setLoading(false);
                            // Every request error ends with the key error state; a connectivity
                            // failure also opens the no-connection dialog first.
                            if (!hasConnectivity(exception)) {
                                view.showNoConnectionDialog();
                                view.showKeyError();
                            }
                            view.showKeyError();
                        });
                    }
                });

    }

    /**
     * Caches the key for the later actions, shows it, and checks fingerprint security only when
     * the key is available on this device; otherwise the fingerprint state is never set.
     */
    private void showKey(Key key) {
        this.key = key;
        ifViewAttached(view -> view.showKey(key));
        if (key.isAvailableOnThisDevice()) {
            loadKeySecurityData(key);
        }
    }

    /**
     * Fetches the stored security data for the key. doOnSuccess runs checkCryptoObject on the main
     * thread before onSuccess receives the data, and a failed fetch skips that check.
     */
    private void loadKeySecurityData(Key key) {
        keysDataManager.getKeySecurity(key.getKeyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(s -> {
                    checkCryptoObject();
                })
                .subscribe(
                        new RequestSingleObserver<KeySecurityData>() {
                            @Override
                            public void onSuccess(KeySecurityData keySecurityData) {
                                // Enabled means a non-empty encrypted password is stored;
                                // available comes from the hardware check. For example, an empty
                                // password with hardware present gives setFingerprintState(false,
                                // true).
                                boolean fingerprintAvailable = fingerprintAccessDataManager.isHardwareAvailable();
                                KeyDetailsPresenter.this.ifViewAttached(view -> view.setFingerprintState(!Util.isStringEmpty(keySecurityData.getEncryptedPassword()), fingerprintAvailable));
                            }

                            @Override
                            public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                                // With no security data, the switch is shown as off, while
                                // availability still follows the hardware check.
                                KeyDetailsPresenter.this.ifViewAttached(view -> view.setFingerprintState(false, fingerprintAccessDataManager.isHardwareAvailable()));
                            }
                        }
                );
    }

    /**
     * Counts signatures for the key id with false as the second argument. Each count that arrives
     * updates the view: a count above zero shows the number; zero shows the no-signatures state.
     */
    private void loadSignaturesCount(String keyId) {
        signaturesDataManager.countSignatures(keyId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<Long>() {
                    @Override
                    public void onNext(Long count) {
                        KeyDetailsPresenter.this.ifViewAttached(view -> {
                            if (count > 0) {
                                view.showSignaturesCount(count);
                            } else {
                                view.showNoSignatures();
                            }
                        });
                    }

                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("An error occurred when trying to get key signatures count", exception);
                        // A failed count is shown as no signatures rather than as an error.
                        KeyDetailsPresenter.this.ifViewAttached(KeyDetailsView::showNoSignatures);
                    }

                });
    }

    /**
     * Asks for the fingerprint crypto object on the computation scheduler. Only an
     * InvalidKeyException changes the UI: the switch is turned off but left available, and the
     * key-invalidated message is shown. Other errors are ignored, and success is only logged.
     */
    private void checkCryptoObject() {
        keysDataManager.getFingerprintCryptoObject()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<FingerprintManagerCompat.CryptoObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDetachDisposable(d);
                    }

                    @Override
                    public void onSuccess(FingerprintManagerCompat.CryptoObject cryptoObject) {
                        Log.logVerbose("Keys " + keyId + "crypto object available");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof InvalidKeyException) {
                            KeyDetailsPresenter.this.ifViewAttached(view -> {
                                view.setFingerprintState(false, true);
                                view.showKeyInvalidated();
                            });
                        }
                    }
                });
    }

    /**
     * Only a null password is rejected here; an empty string passes on to the sensor check.
     * NOT_SUPPORTED, NOT_BLOCKED and NO_FINGERPRINTS each log and show their own toast. READY goes
     * straight to saving and returns without a view action, and any other state returns with no
     * feedback.
     */
    public void enableFingerprint(String password) {
        MvpBasePresenter.ViewAction<KeyDetailsView> action;
        if (password != null) {
            switch (fingerprintAccessDataManager.getSensorState()) {
                case NOT_SUPPORTED:
                    Log.logVerbose("Fingerprint not supported on this device, fingerprint protection can't be used");
                    action = view -> view.showToastResource(R.string.fingerprint_error_not_supported);
                    break;
                case NOT_BLOCKED:
                    Log.logVerbose("Device not locked, fingerprint protection can't be used");
                    action = view -> view.showToastResource(R.string.fingerprint_error_device_not_blocked);
                    break;
                case NO_FINGERPRINTS:
                    Log.logVerbose("No fingerprints, fingerprint protection can't be used");
                    action = view -> view.showToastResource(R.string.fingerprint_error_no_fingerprints);
                    break;
                case READY:
                    enableKeyFingerprint(password);
                    return;
                default:
                    return;
            }
        } else {
            action = view -> view.showMessageResource(R.string.key_password_cant_be_empty_error);
        }
        ifViewAttached(action);
    }

    /**
     * Saves security data for the cached key with the given password. Both outcomes show a toast
     * and then reload the security data, so the switch matches what was actually stored; the
     * reload runs only when a view is attached.
     */
    protected void enableKeyFingerprint(String password) {
        keysDataManager.saveKeySecurity(key, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        KeyDetailsPresenter.this.ifViewAttached(view -> {
                            view.showToastResource(R.string.key_fingerprint_enable_success);
                            loadKeySecurityData(key);
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.logErrorWithTrace("An error occurred when trying to enable fingerprint protection for key", e);
                        KeyDetailsPresenter.this.ifViewAttached(view -> {
                            view.showToastResource(R.string.key_fingerprint_enable_error);
                            loadKeySecurityData(key);
                        });
                    }
                });
    }

    /**
     * Shows delete progress and clears it on either outcome. Success closes the screen. On
     * failure, isOtherError picks the delete error message, and any other failure opens the
     * no-connection dialog.
     */
    public void deleteKey() {
        ifViewAttached(view -> view.setDeleteProgress(true));
        keysDataManager.deleteKey(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestCompletableObserver() {
                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("An error occurred when trying to delete key", exception);
                        KeyDetailsPresenter.this.ifViewAttached(view -> {
                            view.setDeleteProgress(false);
                            if (isOtherError(exception)) {
                                view.showDeleteError();
                            } else {
                                view.showNoConnectionDialog();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        KeyDetailsPresenter.this.ifViewAttached(view -> {
                            view.setDeleteProgress(false);
                            view.closeScreen();
                        });
                    }
                });
    }

    /**
     * The new name is written into the cached key before the request. On failure, reloadKey
     * fetches the key again so the unsaved name is replaced; that refetch runs only when a view is
     * attached. Success just reports the update.
     */
    public void updateKeyName(String newName) {
        key.setName(newName);
        keysDataManager.updateKey(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestCompletableObserver() {
                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("An error occurred when trying to update key", exception);
                        KeyDetailsPresenter.this.ifViewAttached(view -> {
                            reloadKey();
                            if (isOtherError(exception)) {
                                view.showToastResource(R.string.key_edit_error);
                            } else {
                                view.showNoConnectionDialog();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        KeyDetailsPresenter.this.ifViewAttached(view -> {
                            view.showKeyUpdated();
                        });
                    }
                });
    }

    public void disableFingerprint() {
        // Deletes the crypto key by the cached key's id. Success shows a message and failure shows
        // a toast; either way the security data is reloaded so the switch shows the real state.
        keysDataManager.deleteCryptoKey(key.getKeyId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestCompletableObserver() {
                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("An error occurred when trying to disable fingerprint for key", exception);
                        KeyDetailsPresenter.this.ifViewAttached(view -> {
                            view.showToastResource(R.string.key_fingerprint_disable_error);
                            loadKeySecurityData(key);
                        });
                    }

                    @Override
                    public void onComplete() {
                        KeyDetailsPresenter.this.ifViewAttached(view -> {
                            view.showMessageResource(R.string.key_fingerprint_disable_success);
                            loadKeySecurityData(key);
                        });
                    }
                });
    }

    public void openKeyView() {
        // TOKEN keys open token details; every other category opens the certificate list.
        ifViewAttached(key.getKeyCategory() == KeyCategory.TOKEN ? view -> view.showTokenDetails(key) : view -> view.showKeyCertificates(key));
    }

    public void showKeyInfo() {
        // Passes the cached key, so the status shown is from the last successful fetch.
        ifViewAttached(view -> view.showKeyStatus(key));
    }
}
