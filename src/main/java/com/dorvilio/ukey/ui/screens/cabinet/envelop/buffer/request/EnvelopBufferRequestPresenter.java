/*
 * Drives a screen that takes a buffer request carrying a recipient certificate, envelops its
 * buffers to that certificate with the user's selected crypto key, signs the result and saves the
 * signature. loadRequest either reuses a request already held or fetches one by the id given to
 * setRequestId, and only pending or viewed requests reach setRequest, which parses the certificate
 * and shows the request. signEnvelop and the two source builders read the stored request, so
 * setRequest must have stored one first, and cancelRequest acts only when a request is held. Every
 * outcome reaches the user through the attached view, with failures mapped to string resources.
 */
package com.dorvilio.ukey.ui.screens.cabinet.envelop.buffer.request;

import android.content.Context;
import android.util.Pair;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.constants.enums.request.RequestStatus;
import com.dorvilio.ukey.cryptolib.lib.envelop.EnvelopParams;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNoDigitalSignatureCertificatesException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNotInitializedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeySignException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.rx.key.RxCryptoKey;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.SelectedKey;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.data.model.request.buffer.BufferItem;
import com.dorvilio.ukey.data.model.request.buffer.BufferRequest;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.exception.EnvelopException;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;
import com.dorvilio.ukey.util.Converter;
import com.dorvilio.ukey.util.FileUtil;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.helpers.FileHelper;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.security.cert.CertificateException;
import java.util.List;

import javax.inject.Inject;

public class EnvelopBufferRequestPresenter extends BasePresenter<EnvelopBufferRequestView> {

    /**
     * Id that loadRequest fetches by when no request is held yet; only set through setRequestId.
     */
    private String requestId;
    /**
     * Stored by setRequest before the certificate is parsed, so it stays set even when parsing
     * then fails and the screen is closed.
     */
    private BufferRequest request;
    /**
     * Stays null until setRequest parses a certificate, and while null showCertificateInfo does
     * nothing.
     */
    private CertificateInfo certificateInfo;

    @Inject
    Context context;

    @Inject
    RequestsDataManager requestsDataManager;

    @Inject
    SignaturesDataManager signaturesDataManager;

    public EnvelopBufferRequestPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    private void showErrorResource(int messageResource, Throwable e) {
        showError(context.getString(messageResource), e);
    }

    /**
     * An empty message shows nothing, and the check only runs when a view is attached.
     */
    private void showError(String message, Throwable e) {
        ifViewAttached(view -> {
            if (Util.isStringEmpty(message)) return;

            view.showError(message, e);
        });
    }

    /**
     * Runs both checks even after the first fails, so the user can get the empty-buffer toast and
     * the key message together. For example, two buffers where the second is empty and no key
     * selected: the loop shows the toast once, breaks, then the key message is shown and false is
     * returned.
     */
    private boolean validateSignData(SelectedKey selectedKey, List<BufferItem> buffers) {
        boolean isValid = true;
        ViewAction<EnvelopBufferRequestView> showBufferEmptyErrorAction = view -> view.showToastResource(R.string.request_buffer_empty_error);
        if (Util.isListEmpty(buffers)) {
            isValid = false;
            ifViewAttached(showBufferEmptyErrorAction);
        } else {
            for (BufferItem bufferItem : buffers) {
                if (Util.isStringEmpty(bufferItem.getBuffer())) {
                    isValid = false;
                    ifViewAttached(showBufferEmptyErrorAction);
                    break;
                }
            }
        }

        if (selectedKey.getKey() == null || selectedKey.getCryptoKey() == null) {
            isValid = false;
            String message = context.getString(R.string.crypto_key_error_key_not_selected);
            ifViewAttached(view -> view.showMessage(message));
        }
        return isValid;
    }

    /**
     * Lazy: the request is read at subscription, not here. A BASE64_HASH request is rejected by
     * throwing inside the create lambda, which RxJava turns into an error signal, so the sign
     * chain ends in onRequestError.
     */
    private Single<List<byte[]>> createBuffersSource() {
        return Single.create(emitter -> {
            if (request.getRequestBufferEncoding() == BufferEncoding.BASE64_HASH) {
                throw new EnvelopException("Buffer encoding BASE64_HASH not supported for envelop");
            } else {
                emitter.onSuccess(request.getBuffersBytes());
            }
        });
    }

    /**
     * Decodes the request's Base64 certificate into a new temp .cer file in the app's tmp dir and
     * emits that file; a decoding or IO failure becomes an error signal. The caller is responsible
     * for deleting the file.
     */
    private Single<File> createCertificateFileSource() {
        return Single.<File>create(emitter -> {
            File certificateFile = File.createTempFile("certificate", ".cer", FileHelper.getTmpDir(context));
            byte[] certificateBytes = Converter.fromBase64(request.getCertificate());
            // The stream is closed before onSuccess, so the file is fully written by the time
            // envelop reads it.
            try (FileOutputStream out = new FileOutputStream(certificateFile)) {
                out.write(certificateBytes);
            }
            emitter.onSuccess(certificateFile);
        });
    }

    /**
     * Stops before touching the signing indicator when validation fails; once it is set, both
     * onSuccess and onRequestError clear it.
     */
    public void signEnvelop(SelectedKey selectedKey, EnvelopParams envelopParams) {
        if (!validateSignData(selectedKey, request.getBufferPayload().getPayload())) {
            return;
        }

        ifViewAttached(view -> view.setSigning(true));

        // The Key goes to signBuffer, while the crypto key is wrapped by the chain. The temp
        // certificate is deleted in doFinally whether envelop succeeds, fails or is disposed; the
        // work runs on the computation scheduler and results arrive on the main thread.
        final Key key = selectedKey.getKey();

        // Order: wrap the crypto key, build the certificate file, then the buffer bytes,
        // envelop, sign the enveloped result, then save the signature. Any failure skips the rest
        // of the chain and goes to onRequestError.
        RxCryptoKey.wrapAsync(selectedKey.getCryptoKey())
                .flatMap(cryptoKey -> createCertificateFileSource()
                        .flatMap(certificateFile -> createBuffersSource()
                                .flatMap(buffers -> cryptoKey.envelop(buffers, certificateFile, envelopParams))
                                .doFinally(() -> FileUtil.deleteFileOrDirectory(certificateFile))))
                .flatMap(bufferPayloadSignList -> signaturesDataManager.signBuffer(request.getBufferPayload(), key, request, bufferPayloadSignList))
                .flatMap(signature -> signaturesDataManager.saveBufferSignature(signature))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new RequestSingleObserver<BufferSignature>() {
                    // Clears the signing indicator and shows the saved signature in one view
                    // action.
                    @Override
                    public void onSuccess(BufferSignature signature) {
                        ifViewAttached(view -> {
                            view.setSigning(false);
                            view.showSignature(signature);
                        });
                    }

                    // Clears signing first for every error kind. HTTP errors show the
                    // key_add_error text with the server message; network errors show the network
                    // text when isOtherError holds and the no-connection dialog otherwise; any
                    // other kind goes to handleSignError with the wrapped cause.
                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("Sign data error", exception);

                        ifViewAttached(view -> view.setSigning(false));

                        switch (exception.getKind()) {
                            case HTTP:
                                Log.logErrorWithTrace("Http error happened when try to save signature", exception);
                                // Produces "<key_add_error text> <server message>", joined by a
                                // single space.
                                String httpErrorMessage = String.format("%s %s",
                                        context.getString(R.string.key_add_error),
                                        ErrorResponse.getErrorMessage(errorResponse));
                                showError(httpErrorMessage, null);
                                break;
                            case NETWORK:
                                Log.logErrorWithTrace("Network error happened when try to save key", exception);

                                if (isOtherError(exception)) {
                                    showErrorResource(R.string.sign_error_network_error, null);
                                } else {
                                    ifViewAttached(BaseScreenMvpView::showNoConnectionDialog);
                                }
                                break;
                            default:
                                handleSignError(exception.getCause());
                        }
                    }

                    // Maps the crypto exception type to a message, falling back to
                    // unexpected_error for any other type; a null cause also falls back, since
                    // instanceof is false for null.
                    private void handleSignError(Throwable signError) {
                        int errorMessage = R.string.unexpected_error;
                        if (signError instanceof CryptoKeyNotInitializedException) {
                            errorMessage = R.string.key_not_initialized_error;
                        } else if (signError instanceof CryptoKeyNoDigitalSignatureCertificatesException) {
                            errorMessage = R.string.key_no_digital_signature_certificates_error;
                        } else if (signError instanceof KeyCertificatesNotFoundException) {
                            errorMessage = R.string.key_no_certificates_error;
                        } else if (signError instanceof CryptoKeySignException) {
                            errorMessage = R.string.sign_key_error;
                        }

                        showErrorResource(errorMessage, signError);
                    }
                });
    }

    /**
     * A null request or one without an initiator is rejected with a toast and the screen is
     * closed, leaving any previously held request in place. Otherwise a null parse result and a
     * CertificateException each close the screen with their own toast, and only a parsed
     * certificate leads to showRequest.
     */
    public void setRequest(BufferRequest request) {
        if (request == null || request.getRequestInitiator() == null) {
            ifViewAttached(view -> {
                view.showToastResource(R.string.request_model_invalid_error);
                view.closeScreen();
            });
            return;
        }

        this.request = request;

        try {
            certificateInfo = request.parseCertificateInfo();
            if (certificateInfo == null) {
                ifViewAttached(view -> {
                    view.showToastResource(R.string.envelop_error_no_certificate);
                    view.closeScreen();
                });
                return;
            }

            ifViewAttached(view -> view.showRequest(request, certificateInfo));
        } catch (CertificateException e) {
            Log.logErrorWithTrace("Can't parse certificate", e);
            ifViewAttached(view -> {
                view.showToastResource(R.string.envelop_error_certificate_broken);
                view.closeScreen();
            });
        }
    }

    /**
     * Only stores the id; nothing is fetched until loadRequest runs with no request held.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Does nothing when no request is held. Runs the server call on the io scheduler with results
     * on the main thread; success closes the screen, failure shows a toast plus the no-connection
     * dialog when isNoConnectivity holds.
     */
    public void cancelRequest() {
        if (request != null) {
            ifViewAttached(view -> view.setCancelling(true));

            // Status is set locally before the server call and is not restored if that call fails.
            request.setRequestStatus(RequestStatus.CANCELLED);
            requestsDataManager.cancelRequest(request.getRequestId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new RequestCompletableObserver() {
                        @Override
                        public void onComplete() {
                            ifViewAttached(view -> {
                                view.setCancelling(false);
                                view.closeScreen();
                            });
                        }

                        @Override
                        public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                            Log.logErrorWithTrace("Error happened when try to cancel request", exception);
                            ifViewAttached(view -> {
                                view.setCancelling(false);
                                view.showToastResource(R.string.request_cancel_error);
                                if (isNoConnectivity(exception)) {
                                    view.showNoConnectionDialog();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * A held request is shown again through setRequest without any network call. Otherwise the
     * request is fetched by requestId, and the subscription is added to detachDisposables.
     */
    public void loadRequest() {
        if (request != null) {
            setRequest(request);
        } else {
            ifViewAttached(view -> view.setLoading(true));
            requestsDataManager.getBufferRequest(requestId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new RequestSingleObserver<BufferRequest>() {
                        @Override
                        public void onSuccess(BufferRequest r) {
                            ifViewAttached(view -> {
                                RequestStatus status = r.getRequestStatus();
                                // This check sits inside ifViewAttached, so when no view is
                                // attached a fetched request is neither shown nor stored.
                                if (status == RequestStatus.PENDING || status == RequestStatus.VIEWED) {
                                    setRequest(r);
                                } else {
                                    view.showRequestNotActive();
                                }
                            });
                        }

                        @Override
                        public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                            ifViewAttached(view -> {
                                // Same "<loading error text> <server message>" form as the sign
                                // HTTP error.
                                String errorMessage = String.format("%s %s",
                                        context.getString(R.string.request_loading_error),
                                        ErrorResponse.getErrorMessage(errorResponse));
                                view.setLoading(false);
                                view.showLoadError(errorMessage);
                                if (isNoConnectivity(exception)) {
                                    view.showNoConnectionDialog();
                                }
                            });
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            detachDisposables.add(d);
                        }
                    });
        }
    }

    /**
     * Does nothing until setRequest has parsed a certificate.
     */
    public void showCertificateInfo() {
        if (certificateInfo != null) {
            ifViewAttached(view -> view.showCertificateInfo(certificateInfo));
        }
    }
}
