/*
 * Loads one buffer signing request, checks its status, signs its buffers with the selected key,
 * saves the signature, and can also cancel the request. The request id is set first, loadRequest
 * fetches the request and caches it, and sign and cancelRequest then work on that cached request.
 * Network work runs on background schedulers, and results are delivered on the main thread through
 * ifViewAttached. Crypto and network failures are turned into string resources shown to the view.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.constants.enums.request.RequestStatus;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNoDigitalSignatureCertificatesException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNotInitializedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeySignException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.cryptolib.rx.key.RxCryptoKey;
import com.dorvilio.ukey.data.analytics.AnalyticsEvent;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.SelectedKey;
import com.dorvilio.ukey.data.model.request.buffer.BufferItem;
import com.dorvilio.ukey.data.model.request.buffer.BufferRequest;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignatureOut;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SignBufferRequestPresenter extends BasePresenter<SignBufferRequestView> {

    /**
     * These four fields are filled by the injection call in the constructor, so they must be set
     * before any other method runs.
     */
    Context context;
    AnalyticsTracker analyticsTracker;
    RequestsDataManager requestsDataManager;
    SignaturesDataManager signaturesDataManager;

    /**
     * Cached request. Once set, loadRequest reuses it without calling the server, and sign and
     * cancelRequest read it.
     */
    private BufferRequest request;
    private String requestId;

    public SignBufferRequestPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void sign(SelectedKey selectedKey, SignatureParams signatureParams) {
        // sign needs a loaded request, because it reads the buffer payload without a null check.
        // Validation problems are shown to the view, and nothing is signed.
        boolean dataValid = validateBuffers(selectedKey, request.getBufferPayload().getPayload());
        if (!dataValid) {
            return;
        }

        ifViewAttached(view -> view.showSigningProgress(true));

        // The crypto signature is produced and sent to signaturesDataManager.signBuffer, and the
        // result is then saved with saveBufferSignature. The whole chain runs on a new thread and
        // reports back on the main thread.
        signBuffers(selectedKey, request, signatureParams)
                .flatMap(signData -> signaturesDataManager.saveBufferSignature(signData))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new RequestSingleObserver<BufferSignature>() {
                    @Override
                    public void onSuccess(BufferSignature bufferSignatureResponse) {
                        // The number of signatures in the saved response is reported in the
                        // analytics event.
                        int signaturesSize = bufferSignatureResponse.getBufferSignatures()
                                .getSignatures().size();
                        analyticsTracker.track(new AnalyticsEvent.SignBufferRequestEvent(signaturesSize));
                        ifViewAttached(view -> {
                            view.showSigningProgress(false);
                            view.onSignatureReady(bufferSignatureResponse);
                        });
                    }

                    @Override
                    public void onRequestError(RequestException error, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("Sign data error", error);
                        ifViewAttached(view -> view.showSigningProgress(false));
                        // HTTP errors show the server's message, and network errors show either a
                        // message or the no-connection dialog. Any other kind is mapped from its
                        // cause by handleSignError, so crypto exceptions get their own messages.
                        switch (error.getKind()) {
                            case HTTP:
                                Log.logErrorWithTrace("Http error happened when try to save signature", error);
                                String err = String.format("%s %s", context.getString(R.string.key_add_error), ErrorResponse.getErrorMessage(errorResponse));
                                showError(err, null);
                                break;
                            case NETWORK:
                                Log.logErrorWithTrace("Network error happened when try to save key", error);
                                if (isOtherError(error)) {
                                    showError(context.getString(R.string.sign_error_network_error), null);
                                } else {
                                    ifViewAttached(BaseScreenMvpView::showNoConnectionDialog);
                                }
                                break;

                            default:
                                handleSignError(error.getCause());
                                break;
                        }
                    }
                });
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void cancelRequest() {
        // The local status is set to CANCELLED before the server call, and it is not reset if the
        // call fails. The progress dialog is hidden in doFinally, both on success and on error.
        if (request != null) {
            ifViewAttached(view -> view.showCancellationProgress(true));
            request.setRequestStatus(RequestStatus.CANCELLED);

            requestsDataManager.cancelRequest(request.getRequestId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally(() -> ifViewAttached(view -> view.showCancellationProgress(false)))
                    .subscribe(new RequestCompletableObserver() {
                        @Override
                        public void onComplete() {
                            // When the server confirms the cancellation, the screen closes.
                            ifViewAttached(SignBufferRequestView::close);
                        }

                        @Override
                        public void onRequestError(RequestException error, ErrorResponse errorResponse) {
                            Log.logErrorWithTrace("Error happened when try to cancel request", error);
                            ifViewAttached(view -> {
                                view.showToastResource(R.string.request_cancel_error);
                                if (this.isNoConnectivity(error)) {
                                    view.showNoConnectionDialog();
                                }
                            });
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is kept in destroyDisposables so it can be disposed
                            // together with the presenter.
                            destroyDisposables.add(d);
                        }
                    });
        }
    }

    public void loadRequest() {
        // A cached request is shown again without a network call, which also sends it through the
        // status checks again.
        if (request != null) {
            onRequestLoaded(request);
            return;
        }

        ifViewAttached(view -> view.showLoading(true));
        requestsDataManager.getBufferRequest(requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(() -> ifViewAttached(view -> view.showLoading(false)))
                .subscribe(new RequestSingleObserver<BufferRequest>() {
                    @Override
                    public void onSuccess(BufferRequest bufferRequest) {
                        onRequestLoaded(bufferRequest);
                    }

                    @Override
                    public void onRequestError(RequestException error, ErrorResponse errorResponse) {
                        ifViewAttached(view -> {
                            // The error text is the loading-error string followed by the server's
                            // message. The retry snackbar calls loadRequest again, and the
                            // no-connection dialog is added when connectivity is missing.
                            String message = String.format("%s %s", context.getString(R.string.request_loading_error), ErrorResponse.getErrorMessage(errorResponse));
                            view.showRetryError(message);
                            if (this.isNoConnectivity(error)) {
                                view.showNoConnectionDialog();
                            }
                        });
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        destroyDisposables.add(d);
                    }
                });
    }

    private void onRequestLoaded(BufferRequest request) {
        MvpBasePresenter.ViewAction<SignBufferRequestView> viewAction;
        // A null request, or one without an initiator, closes the screen. Only PENDING and VIEWED
        // requests are shown. Any other status, such as CANCELLED, goes to showWrongStatus,
        // although the request is still cached.
        if (request == null || request.getRequestInitiator() == null) {
            viewAction = view -> {
                view.showToastResource(R.string.request_model_invalid_error);
                view.close();
            };
        } else {
            this.request = request;
            RequestStatus status = request.getRequestStatus();
            if (status != RequestStatus.PENDING && status != RequestStatus.VIEWED) {
                viewAction = SignBufferRequestView::showWrongStatus;
            } else {
                viewAction = view -> view.showRequest(request);
            }
        }

        ifViewAttached(viewAction);
    }

    private Single<BufferSignatureOut> signBuffers(SelectedKey selectedKey,
                                                   BufferRequest request,
                                                   SignatureParams signatureParams) {
        // For BASE64_HASH encoding the buffers are signed detached; every other encoding uses
        // signBuffers. The second step reads this.request instead of the parameter; in sign both
        // refer to the same object.
        return RxCryptoKey.wrapAsync(selectedKey.getCryptoKey())
                .flatMap(cryptoKey -> {
                    List<byte[]> buffers = request.getBuffersBytes();
                    if (request.getRequestBufferEncoding() == BufferEncoding.BASE64_HASH) {
                        return cryptoKey.signBuffersDetached(buffers, signatureParams);
                    } else {
                        return cryptoKey.signBuffers(buffers, signatureParams);
                    }
                })
                .flatMap(signatures -> signaturesDataManager.signBuffer(this.request.getBufferPayload(),
                        selectedKey.getKey(),
                        this.request,
                        signatures));
    }

    /**
     * Both checks always run, so an empty buffer and a missing key can each show a message. For
     * example, with buffers ["a", ""], the first item passes, the second shows the empty-buffer
     * toast and the loop stops, and valid ends up false.
     */
    private boolean validateBuffers(SelectedKey selectedKey, List<BufferItem> buffers) {
        boolean valid = true;
        if (Util.isListEmpty(buffers)) {
            ifViewAttached(view -> view.showToastResource(R.string.request_buffer_empty_error));
            valid = false;
        } else {
            for (BufferItem bufferItem : buffers) {
                if (Util.isStringEmpty(bufferItem.getBuffer())) {
                    ifViewAttached(view -> view.showToastResource(R.string.request_buffer_empty_error));
                    valid = false;
                    break;
                }
            }
        }

        // Both the stored key and its crypto key are required, because signBuffers uses the crypto
        // key to sign and the stored key to save.
        if (selectedKey.getKey() == null || selectedKey.getCryptoKey() == null) {
            final String errorMessage = context.getString(R.string.crypto_key_error_key_not_selected);
            ifViewAttached(view -> view.showMessage(errorMessage));
            valid = false;
        }
        return valid;
    }

    private void showError(String message, Throwable error) {
        ifViewAttached(view -> {
            // Empty messages are dropped, so a missing string never shows an empty error.
            if (!Util.isStringEmpty(message)) {
                view.showError(message, error);
            }
        });
    }

    private void handleSignError(Throwable error) {
        int errorId;
        // The first matching exception type decides the message, and any other throwable,
        // including null, shows the unexpected-error string.
        if (error instanceof CryptoKeyNotInitializedException) {
            errorId = R.string.key_not_initialized_error;
        } else if (error instanceof CryptoKeyNoDigitalSignatureCertificatesException) {
            errorId = R.string.key_no_digital_signature_certificates_error;
        } else if (error instanceof KeyCertificatesNotFoundException) {
            errorId = R.string.key_no_certificates_error;
        } else if (error instanceof CryptoKeySignException) {
            errorId = R.string.sign_key_error;
        } else {
            errorId = R.string.unexpected_error;
        }

        showErrorResource(errorId, error);
    }

    private void showErrorResource(int errorResId, Throwable error) {
        showError(context.getString(errorResId), error);
    }
}
