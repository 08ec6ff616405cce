/*
 * Checks a key's password by trying to initialize the key with it off the main thread, then turns
 * the outcome into calls on the dialog's view. The fragment must call setKeys before
 * checkPassword. checkPassword turns away keys that are not on this device; otherwise it shows the
 * loading state and starts initializeKey. buildInitCompletable picks the initializer method by key
 * category, and initializeKey maps success to onPasswordVerified and each known failure to an
 * inline error, toast or message.
 */
package com.dorvilio.ukey.ui.dialogs.key.checkpassword;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.key.KeyCategory;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyAuthenticationFailedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyTypeNotSupportedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.exception.CloudKeyNotExistException;
import com.dorvilio.ukey.exception.KeyFileNotAvailableException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.CryptoKeyInitializer;
import com.dorvilio.ukey.util.Log;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CheckKeyPasswordDialogPresenter extends
        BasePresenter<CheckKeyPasswordDialogView> {

    /**
     * Package-private so the members injector can assign these four dependencies. They are set in
     * the constructor through the application component.
     */
    Context context;
    CAProviderDataManager caProviderDataManager;
    CloudKeysDataManager cloudKeysDataManager;
    KeysDataManager keysDataManager;

    private Key key;
    private TokenKey tokenKey;

    public CheckKeyPasswordDialogPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void setKeys(Key key, TokenKey tokenKey) {
        this.key = key;
        this.tokenKey = tokenKey;

    }

    public void checkPassword(final String password) {
        // Relies on setKeys having run. For a key that is not on this device, no loading state is
        // shown and nothing is initialized.
        if (key.isAvailableOnThisDevice()) {
            runOnView(CheckKeyPasswordDialogView::showLoadingView);
            initializeKey(password);
        } else {
            runOnView(view -> view.showToastResource(R.string.keys_not_on_this_device_error));
        }

    }

    private void initializeKey(final String password) {
        // Initialization runs on the io scheduler, and its result is handled on the main thread,
        // where the view can be touched.
        buildInitCompletable(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDetachDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        runOnView(view -> view.onPasswordVerified(password));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.logErrorWithTrace("An error occurred when trying to initialize crypto key", e);
                        runOnView(view -> {
                            // The password form is restored before any error is shown, so every
                            // failure returns the dialog to an editable state.
                            view.showPasswordView();

                            // Checked in order, and the first matching type wins. For example,
                            // KeyPasswordIncorrectException, including a missing cloud key
                            // converted in buildInitCompletable, becomes an inline error under the
                            // field, while CryptoKeyAuthenticationFailedException gets both an
                            // inline error and a toast with details.
                            if (e instanceof KeyFileNotAvailableException) {
                                view.showToastResource(R.string.key_file_not_found_error);
                            } else if (e instanceof KeyPasswordIncorrectException) {
                                view.showError(R.string.key_password_incorrect_error);
                            } else if (e instanceof CryptoKeyAuthenticationFailedException) {
                                view.showError(R.string.key_authentication_failed_error);
                                view.showToastResource(R.string.key_authentication_failed_details_error);
                            } else if (e instanceof KeyCertificatesNotFoundException) {
                                view.showToastResource(R.string.key_no_certificates_error);
                            } else if (e instanceof CryptoKeyTypeNotSupportedException) {
                                // The only branch that formats text with data: it inserts the
                                // key's type into the message.
                                view.showMessage(context.getString(R.string.key_file_type_not_supported_error, key.getType()));
                            } else {
                                view.showToastResource(R.string.unexpected_error);
                            }
                        });
                    }
                });

    }

    private Completable buildInitCompletable(final String password) {
        // A fresh initializer is built for each check from the injected managers.
        final CryptoKeyInitializer initializer = new CryptoKeyInitializer(context,
                caProviderDataManager, keysDataManager, cloudKeysDataManager);

        final KeyCategory keyCategory = key.getKeyCategory();

        switch (keyCategory) {
            case CLOUD:
                // A missing cloud key is reported as an incorrect password
                return initializer.createCloudKey(key, password).ignoreElement()
                        .onErrorResumeNext(error -> {
                            if (error instanceof CloudKeyNotExistException) {
                                throw new KeyPasswordIncorrectException(error);
                            } else {
                                return Completable.error(error);
                            }
                        });
            case FILE:
                return initializer.createFileKey(key, password).ignoreElement();
            case TOKEN:
                // Only the token branch uses tokenKey, which is null when the dialog was built
                // without one.
                return initializer.createTokenKey(key, tokenKey, password).ignoreElement();
            default:
                // Thrown while the chain is being built, before subscribe, so it propagates out of
                // checkPassword instead of reaching onError.
                throw new IllegalArgumentException("Unsupported key category " + keyCategory.name());
        }

    }
}
