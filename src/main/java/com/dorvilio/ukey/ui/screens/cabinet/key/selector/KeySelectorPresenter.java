/*
 * Drives the key selection screen: it loads the key list, checks that a chosen key can be used,
 * picks fingerprint or password verification, and turns the key plus a password into an unlocked
 * CryptoKey through CryptoKeyInitializer. State lives in two fields, the current
 * SelectedKeyDetails and the resulting cryptoKey, both cleared together by clearSelection. The
 * usual order is selectKey (or selectTokenKey for token keys), then unlockKey or
 * unlockKeyWithCipher once the view has collected a password or fingerprint. Background work runs
 * on RxJava schedulers and each result reaches the view on the main thread through ifViewAttached.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.util.Pair;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.key.KeyCategory;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyAuthenticationFailedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyTypeNotSupportedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.key.CryptoKey;
import com.dorvilio.ukey.cryptolib.rx.key.RxCryptoKey;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.KeySecurityData;
import com.dorvilio.ukey.exception.CloudKeyNotExistException;
import com.dorvilio.ukey.exception.KeyCategoryNotSupportedException;
import com.dorvilio.ukey.exception.KeyFileNotAvailableException;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.exception.TokenKeySourceWrongCertificateException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.observers.RequestObserver;
import com.dorvilio.ukey.util.observers.base.BaseSingleObserver;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.security.InvalidKeyException;
import java.util.List;

import javax.crypto.Cipher;
import javax.inject.Inject;

/**
 * Presenter for working with key selection.
 */

public class KeySelectorPresenter extends BasePresenter<KeySelectorViewInterface> {

    @Inject Context context;
    @Inject protected CAProviderDataManager caProviderDataManager;
    @Inject FingerprintAccessDataManager fingerprintAccessDataManager;
    @Inject CloudKeysDataManager cloudKeysDataManager;
    @Inject KeysDataManager keysDataManager;

    /**
     * Current selection; a new object is created on each selection, and its identity serves as the
     * marker that lets late unlock results for an older selection be ignored.
     */
    private SelectedKeyDetails selectedKeyDetails;
    /**
     * Unlocked key for the selection; null until an unlock succeeds and again after
     * clearSelection.
     */
    private CryptoKey cryptoKey;

    /**
     * Injection runs here, so the injected fields are set before any other method can be called.
     */
    public KeySelectorPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    private void showMessage(@StringRes int stringResourceId) {
        ifViewAttached(ksvi -> ksvi.showToastResource(stringResourceId));
    }

    private void showErrorFromResource(@StringRes int stringResourceId, @NonNull Throwable throwable) {
        showErrorMessage(context.getString(stringResourceId), throwable);
    }

    private void initCryptoKey(@NonNull Single<? extends RxCryptoKey<? extends CryptoKey>> single,
                               @NonNull Key key,
                               @Nullable String password) {
        // Snapshot of the selection that started this request; the callbacks compare it by
        // reference with the field, so if the user picks another key or the selection is cleared
        // meanwhile, the outcome is dropped.
        SelectedKeyDetails requestDetails = selectedKeyDetails;
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleObserver<RxCryptoKey>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered in detachDisposables, the same set
                        // prepareFingerprintVerification uses, whereas loadKeys uses
                        // destroyDisposables.
                        detachDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull RxCryptoKey rxCryptoKey) {
                        if (selectedKeyDetails == null || selectedKeyDetails != requestDetails) {
                            return;
                        }
                        // The password is stored only on success, which is what later lets
                        // unlockSelectedKey unlock again without asking.
                        storeCryptoKey(password, rxCryptoKey.getKey());
                        ifViewAttached(ksvi -> ksvi.showKeyUnlocked(key));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.logErrorWithTrace("An error occurred when trying to init token crypto key", e);
                        if (selectedKeyDetails == null || selectedKeyDetails != requestDetails) {
                            return;
                        }

                        // The first four error kinds leave the selection in place so the user can
                        // try again with the same key; every other kind clears the selection and
                        // hides loading before reporting.
                        ifViewAttached(ksvi -> {
                            if (e instanceof KeyPasswordIncorrectException) {
                                ksvi.showErrorMessageRes(R.string.key_password_incorrect_error);
                            } else if (e instanceof CryptoKeyAuthenticationFailedException) {
                                ksvi.showErrorMessageRes(R.string.key_authentication_failed_error);
                                showErrorFromResource(R.string.key_authentication_failed_details_error, e);
                            } else if (e instanceof CloudKeyNotExistException) {
                                ksvi.showCloudKeyNotExist();
                            } else if (e instanceof TokenKeySourceWrongCertificateException) {
                                showErrorFromResource(R.string.key_wrong_token_source_certificate_error, e);
                            } else {
                                clearSelection();
                                ksvi.hideLoading();
                                if (e instanceof KeyCertificatesNotFoundException) {
                                    showErrorFromResource(R.string.key_no_certificates_error, e);
                                } else if (e instanceof CryptoKeyTypeNotSupportedException) {
                                    // The unsupported type message is formatted with the key's
                                    // type from getType.
                                    String errorMessage = context.getString(R.string.key_file_type_not_supported_error, key.getType());
                                    showErrorMessage(errorMessage, e);
                                } else if (e instanceof KeyFileNotAvailableException) {
                                    showErrorFromResource(R.string.key_file_not_found_error, e);
                                } else if (e instanceof KeyCategoryNotSupportedException) {
                                    showErrorFromResource(R.string.key_file_type_not_supported_error, e);
                                } else {
                                    showErrorFromResource(R.string.unexpected_error, e);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Requires selectedKeyDetails to be non-null; initCryptoKey calls it only after confirming the
     * selection is still the one the request started with.
     */
    private void storeCryptoKey(@Nullable String password,
                                @NonNull CryptoKey cryptoKey) {
        selectedKeyDetails.setPassword(password);
        this.cryptoKey = cryptoKey;
    }

    private void showErrorMessage(@NonNull String errorMessage, @Nullable Throwable throwable) {
        ifViewAttached(ksvi -> {
            // An empty message is not shown at all, so nothing reaches the view for it.
            if (!Util.isStringEmpty(errorMessage)) {
                ksvi.showError(errorMessage, throwable);
            }
        });
    }

    /**
     * Keeps the fingerprint security data on the selection so unlockKeyWithCipher can later read
     * the encrypted password from it.
     */
    private void storeSecurityData(@NonNull KeySecurityData keySecurityData) {
        selectedKeyDetails.setKeySecurityData(keySecurityData);
    }

    /**
     * Token keys need a token source in addition to the key. Reselecting the same token key (same
     * key id) while its token source is still held reuses that source; otherwise the view is asked
     * to choose one. Other categories start a fresh selection, dropping any stored password or
     * security data, and go straight to verification.
     */
    private void applySelectedKey(Key key) {
        if (key.getKeyCategory() == KeyCategory.TOKEN) {
            if (selectedKeyDetails != null
                    && selectedKeyDetails.getKey().getKeyId().equals(key.getKeyId())
                    && selectedKeyDetails.getTokenKey() != null) {
                selectTokenKey(selectedKeyDetails.getTokenKey(), key);
            } else {
                ifViewAttached(ksvi -> ksvi.showTokenSourceSelection(key));
            }
        } else {
            selectedKeyDetails = new SelectedKeyDetails(key);

            verifySelectedKey();
        }
    }

    /**
     * Returns true when the key can be used; otherwise shows a toast explaining why and returns
     * false. Cloud and token keys always pass here. File keys are checked in order (on this
     * device, has active certificates, file present) and the first failing check picks the
     * message, e.g. a key on this device with no active certificates yields
     * keys_has_not_active_certificates without the file check being run.
     */
    private boolean checkKeyAvailable(@NonNull Key key) {
        @StringRes
        int errorStringResource;
        if (key == null) {
            errorStringResource = R.string.crypto_key_error_key_not_selected;
        } else {
            KeyCategory keyCategory = key.getKeyCategory();
            switch (keyCategory) {
                case CLOUD:
                case TOKEN:
                    return true;
                case FILE:
                    if (key.isAvailableOnThisDevice()) {
                        if (key.isHasActiveCertificates()) {
                            if (key.isKeyFileAvailable(context)) {
                                return true;
                            } else {
                                errorStringResource = R.string.keys_file_unavailable_error;
                            }
                        } else {
                            errorStringResource = R.string.keys_has_not_active_certificates;
                        }
                    } else {
                        errorStringResource = R.string.keys_not_on_this_device_error;
                    }
                    break;
                default:
                    errorStringResource = R.string.keys_type_not_supported_error;
            }
        }
        showMessage(errorStringResource);

        return false;
    }

    /**
     * Resets the selection and the unlocked key together; starting a new selection elsewhere
     * replaces only selectedKeyDetails.
     */
    private void clearSelection() {
        selectedKeyDetails = null;
        cryptoKey = null;
    }

    /**
     * Entry point once a token source is known: it always creates a new selection, so an unlock
     * still running for the previous selection will have its result ignored.
     */
    public void selectTokenKey(TokenKey tokenKey, Key key) {
        selectedKeyDetails = new SelectedKeyDetails(key);
        selectedKeyDetails.setTokenKey(tokenKey);

        verifySelectedKey();
    }

    public void selectKey(@NonNull Key key) {
        if (checkKeyAvailable(key)) {
            applySelectedKey(key);
        }
    }

    /**
     * Requires a current selection. Shows loading and builds the category-specific unlock Single,
     * then hands it to initCryptoKey; a token key without a token source, or a category not
     * handled here, clears the selection and shows a toast instead.
     */
    public void unlockKey(String password) {
        Key key = selectedKeyDetails.getKey();
        KeyCategory keyCategory = key.getKeyCategory();

        CryptoKeyInitializer cryptoKeyInitializer
                = new CryptoKeyInitializer(context, caProviderDataManager, keysDataManager, cloudKeysDataManager);
        Single<? extends RxCryptoKey<? extends CryptoKey>> single;
        switch (keyCategory) {
            case CLOUD:
                ifViewAttached(KeySelectorViewInterface::showLoading);
                single = cryptoKeyInitializer.createCloudKey(key, password);
                break;
            case TOKEN:
                TokenKey tokenKey = selectedKeyDetails.getTokenKey();
                if (tokenKey == null) {
                    clearSelection();
                    ifViewAttached(ksvi -> {
                        ksvi.hideLoading();
                        ksvi.showToastResource(R.string.unexpected_error);
                    });

                    return;
                }
                ifViewAttached(KeySelectorViewInterface::showLoading);
                single = cryptoKeyInitializer.createTokenKey(key, tokenKey, password);
                break;
            case FILE:
                ifViewAttached(KeySelectorViewInterface::showLoading);
                single = cryptoKeyInitializer.createFileKey(key, password);
                break;
            default:
                clearSelection();
                ifViewAttached(ksvi -> {
                    ksvi.hideLoading();
                    ksvi.showToastResource(R.string.key_with_no_category_not_supported_error);
                });

                return;
        }

        initCryptoKey(single, key, password);
    }

    /**
     * Decrypts the stored encrypted password with the fingerprint-authenticated cipher and unlocks
     * with it; this depends on prepareFingerprintVerification having stored the security data on
     * the current selection.
     */
    public void unlockKeyWithCipher(@NonNull Cipher cipher) {
        KeySecurityData keySecurityData = selectedKeyDetails.getKeySecurityData();
        String encryptedPassword = keySecurityData.getEncryptedPassword();
        String decryptedPassword = fingerprintAccessDataManager.decrypt(encryptedPassword, cipher);
        // A null result becomes an empty string so unlockKey still runs and, if it succeeds,
        // stores a non-null password.
        if (decryptedPassword == null) {
            decryptedPassword = "";
        }
        unlockKey(decryptedPassword);
    }

    protected void prepareFingerprintVerification(Key key) {
        // Steps: read the key's security data on the io scheduler, reject it through
        // EncryptedPasswordChecker when the encrypted password is empty, then on the computation
        // scheduler fetch the fingerprint CryptoObject and pair it with the data. Any failure
        // along the way, including the empty-password check, ends in onError, which falls back to
        // password verification.
        keysDataManager.getKeySecurity(key.getKeyId())
                .map(EncryptedPasswordChecker.instance)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap((Function<KeySecurityData, Single<Pair<KeySecurityData, FingerprintManagerCompat.CryptoObject>>>) keySecurityData ->
                        keysDataManager.getFingerprintCryptoObject()
                                .map(cryptoObject -> new Pair<>(keySecurityData, cryptoObject)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleObserver<Pair<KeySecurityData, FingerprintManagerCompat.CryptoObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        detachDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull Pair<KeySecurityData, FingerprintManagerCompat.CryptoObject> pair) {
                        KeySecurityData keySecurityData = pair.first;
                        FingerprintManagerCompat.CryptoObject cryptoObject = pair.second;

                        // Stored before the view is told to show fingerprint verification, because
                        // unlockKeyWithCipher reads this data.
                        storeSecurityData(keySecurityData);
                        ifViewAttached(ksvi -> ksvi.showFingerprintVerification(key, cryptoObject));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.logVerboseWithTrace("An error occurred when trying select fingerprint verification for key", e);

                        ifViewAttached(ksvi -> {
                            ksvi.showPasswordVerification(key);
                            // An InvalidKeyException additionally tells the user that fingerprint
                            // access is no longer valid, on top of the password fallback.
                            if (e instanceof InvalidKeyException) {
                                Log.logThrowable(e);
                                ksvi.showFingerprintInvalidated();
                            }
                        });
                    }
                });
    }

    /**
     * Clears the selection and unlocked key and hides loading; any unlock still in flight will
     * then see a null selection and be ignored.
     */
    public void reset() {
        clearSelection();
        ifViewAttached(KeySelectorViewInterface::hideLoading);
    }

    public CryptoKey getCryptoKey() {
        return cryptoKey;
    }

    public SelectedKeyDetails getSelectedKeyDetails() {
        return selectedKeyDetails;
    }

    public void loadKeys() {
        // observeOn with delayError set to true lets keys already emitted reach the view before an
        // error is delivered.
        keysDataManager.loadAllKeys()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestObserver<List<Key>>() {
                    @Override
                    public void onRequestError(@NonNull RequestException requestException,
                                               ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("An error occurred when trying to get list with keys", requestException);

                        ifViewAttached(ksvi -> {
                            // The download error toast is shown only when hasConnectivity reports
                            // true for this exception.
                            if (hasConnectivity(requestException)) {
                                showMessage(R.string.keys_download_error);
                            }
                        });
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept in destroyDisposables rather than detachDisposables, unlike the
                        // unlock and fingerprint subscriptions.
                        destroyDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull List<Key> keys) {
                        Log.logVerbose("List with keys successfully downloaded");
                        ifViewAttached(ksvi -> ksvi.showKeys(keys));
                    }
                });
    }

    /**
     * Does nothing with no selection. Within this presenter a password is stored only after a
     * successful unlock, so when one exists the unlock is repeated with it; otherwise the key goes
     * back through selectKey, which rechecks availability and restarts verification.
     */
    public void unlockSelectedKey() {
        if (selectedKeyDetails != null) {
            if (selectedKeyDetails.getPassword() != null) {
                unlockKey(selectedKeyDetails.getPassword());
            } else {
                selectKey(selectedKeyDetails.getKey());
            }
        }
    }

    /**
     * Requires a current selection. Fingerprint verification is attempted only when the sensor
     * reports READY; any other state goes straight to password entry.
     */
    public void verifySelectedKey() {
        Key key = selectedKeyDetails.getKey();

        if (fingerprintAccessDataManager.getSensorState() == FingerprintAccessDataManager.SensorState.READY) {
            prepareFingerprintVerification(key);
        } else {
            ifViewAttached(ksvi -> ksvi.showPasswordVerification(key));
        }
    }
}
