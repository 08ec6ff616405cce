/*
 * Signs text the user typed with a chosen key and turns the result into a stored buffer signature.
 * signData checks that a key is selected, shows progress and signs the text's bytes through an
 * async crypto key wrapper. It builds a one-item RAW payload, passes payload and signature to
 * signaturesDataManager.signBuffer, and then calls saveBufferSignature. The work runs on a new
 * thread and results come back on the main thread. Success opens the signature details; a failure
 * is mapped to a message by error kind and exception class.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNoDigitalSignatureCertificatesException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNotInitializedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeySignException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.cryptolib.rx.key.RxCryptoKey;
import com.dorvilio.ukey.data.analytics.AnalyticsEvent;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.SelectedKey;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.request.buffer.BufferItem;
import com.dorvilio.ukey.data.model.request.buffer.BufferPayload;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SignBufferDataPresenter extends BasePresenter<SignBufferDataView> {

    @Inject
    SignaturesDataManager signaturesDataManager;
    @Inject
    AnalyticsTracker analyticsTracker;
    /**
     * Resolves string resource ids into the text of error messages.
     */
    @Inject
    Context context;

    public SignBufferDataPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void signData(final SelectedKey selectedKey, final String text, final SignatureParams signParams) {
        // With no key selected only a toast appears, and progress is never turned on.
        if (!isKeySelected(selectedKey)) {
            return;
        }

        ifViewAttached(view -> view.showProgress(true));

        // Read before the chain starts, so the lambda below hands this same key to signBuffer.
        final Key key = selectedKey.getKey();

        // text.getBytes() encodes with the platform default charset, so the signed bytes are the
        // text in that encoding.
        RxCryptoKey.wrapAsync(selectedKey.getCryptoKey())
                .flatMap(cryptoKey -> cryptoKey.signBuffer(text.getBytes(), signParams))
                .flatMap(signature -> {
                    // One item numbered 1 holds the raw text, matched by a signature list that
                    // also has exactly one entry.
                    final List<BufferItem> bufferItems = Collections.singletonList(
                            new BufferItem(1, text, null, null));
                    final BufferPayload payload = new BufferPayload(BufferEncoding.RAW, bufferItems);

                    final List<byte[]> signatures = Collections.singletonList(signature);
                    return signaturesDataManager.signBuffer(payload, key, null, signatures);
                }).flatMap(signaturesDataManager::saveBufferSignature)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new RequestSingleObserver<BufferSignature>() {
                    @Override
                    public void onSuccess(BufferSignature entity) {
                        // Analytics is tracked inside ifViewAttached, so a success that arrives
                        // while the view is detached is neither tracked nor shown.
                        ifViewAttached(view -> {
                            analyticsTracker.track(new AnalyticsEvent.SignManualBufferEvent());
                            view.showProgress(false);
                            view.openSignatureDetails(entity.getSignatureId());
                        });
                    }

                    @Override
                    public void onRequestError(RequestException error, ErrorResponse rawError) {
                        Log.logErrorWithTrace("Sign data error", error);
                        ifViewAttached(view -> view.showProgress(false));

                        // HTTP errors show the server message after a fixed prefix. NETWORK errors
                        // show either a network message or the no-connection dialog, as
                        // isOtherError decides. Every other kind is mapped from the class of its
                        // cause.
                        switch (error.getKind()) {
                            case HTTP:
                                Log.logErrorWithTrace("Http error happened when try to save signature", error);
                                String errorMessage = ErrorResponse.getErrorMessage(rawError);
                                // For example, a prefix that resolves to "A" and a server message
                                // "B" give "A B".
                                String message = String.format("%s %s",
                                        context.getString(R.string.key_add_error),
                                        errorMessage);
                                showError(message, null);
                                break;
                            case NETWORK:
                                Log.logErrorWithTrace("Network error happened when try to save key", error);
                                if (isOtherError(error)) {
                                    showErrorById(R.string.sign_error_network_error, null);
                                } else {
                                    ifViewAttached(BaseScreenMvpView::showNoConnectionDialog);
                                }
                                break;
                            default:
                                showMappedError(error.getCause());
                                break;
                        }
                    }

                    // The first matching instanceof wins, so if one of these exceptions extends
                    // another, the subclass must stay above its parent. Any unknown cause gets
                    // unexpected_error.
                    private void showMappedError(Throwable throwable) {
                        int message;

                        if (throwable instanceof CryptoKeyNotInitializedException) {
                            message = R.string.key_not_initialized_error;
                        } else if (throwable instanceof CryptoKeyNoDigitalSignatureCertificatesException) {
                            message = R.string.key_no_digital_signature_certificates_error;
                        } else if (throwable instanceof KeyCertificatesNotFoundException) {
                            message = R.string.key_no_certificates_error;
                        } else if (throwable instanceof CryptoKeySignException) {
                            message = R.string.sign_key_error;
                        } else {
                            message = R.string.unexpected_error;
                        }

                        // The cause is passed along so the error snackbar receives it with the
                        // message.
                        showErrorById(message, throwable);
                    }
                });
    }

    private void showErrorById(final int message, final Throwable e) {
        showError(context.getString(message), e);
    }

    /**
     * An empty message is dropped without showing anything.
     */
    private void showError(final String message, final Throwable e) {
        ifViewAttached(view -> {
            if (!Util.isStringEmpty(message)) {
                view.showError(message, e);
            }
        });
    }

    /**
     * Both the key record and its crypto key must be present. If either is missing, a toast is
     * shown and the method returns false.
     */
    private boolean isKeySelected(SelectedKey selectedKey) {
        if (selectedKey.getKey() == null || selectedKey.getCryptoKey() == null) {
            ifViewAttached(view -> {
                view.showToastResource(R.string.crypto_key_error_key_not_selected);
            });

            return false;
        }

        return true;
    }
}
