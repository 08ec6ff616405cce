/*
 * Drives the screen where a user reviews and signs a file request. It loads the request by
 * requestId, shows it only while its status is PENDING or VIEWED, downloads its files, and lets
 * the user copy a file out, cancel the request or sign the files with a chosen key. The request
 * and filesLoaded fields are shared state: showRequest stores the request, loadRequestFiles and
 * refreshRequest read it, and signFile runs only once filesLoaded is true. setRequestId must be
 * called before loadRequest or refreshRequest, and each background chain delivers its result to
 * the attached view on the Android main thread.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.file.request;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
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
import com.dorvilio.ukey.data.model.file.LoadedFileData;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.request.file.FileItem;
import com.dorvilio.ukey.data.model.request.file.FileRequest;
import com.dorvilio.ukey.data.model.signature.file.FileSignature;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.FileUtil;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.helpers.FileHelper;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SignFileRequestPresenter extends BasePresenter<SignFileRequestView> {

    /**
     * Id of the request this screen should show; refreshRequest compares it with the cached
     * request to decide whether a full reload is needed.
     */
    private String requestId;

    @Inject
    RequestsDataManager requestsDataManager;
    @Inject
    SignaturesDataManager signaturesDataManager;
    @Inject
    Context context;
    @Inject
    AnalyticsTracker analyticsTracker;

    /**
     * Last request accepted by showRequest; stays null until a valid request arrives, and every
     * other operation except loadRequest reads it.
     */
    private FileRequest request;

    /**
     * True only after the current request's files were downloaded and turned into LoadedFileData;
     * signFile is blocked while it is false.
     */
    private boolean filesLoaded = false;

    public SignFileRequestPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Fetches the request on the io scheduler; on success it shows the request and then starts the
     * file download, while any other status goes to showRequestStatusInvalid and no files are
     * fetched.
     */
    public void loadRequest() {
        ifViewAttached(myView -> myView.setRequestLoading(true));

        requestsDataManager.getFileRequest(requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestSingleObserver<FileRequest>() {
                    @Override
                    public void onSuccess(FileRequest requestResponse) {
                        ifViewAttached(myView -> {
                            RequestStatus status = requestResponse.getRequestStatus();
                            // Only pending or viewed requests can still be signed
                            if (status == RequestStatus.PENDING || status == RequestStatus.VIEWED) {
                                showRequest(requestResponse);
                                loadRequestFiles();
                            } else {
                                myView.showRequestStatusInvalid();
                            }
                        });
                    }

                    @Override
                    public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                        ifViewAttached(myView -> {
                            // Joins the localized prefix and the server's message with one space,
                            // e.g. "<prefix> <server message>"; with no connectivity the screen is
                            // also finished.
                            String errorString = String.format("%s %s", context.getString(R.string.request_loading_error),
                                    ErrorResponse.getErrorMessage(errorResponse));
                            myView.setRequestLoading(false);
                            myView.showRequestError(errorString);
                            if (isNoConnectivity(e)) {
                                myView.finishScreen();
                            }
                        });
                    }
                });
    }

    /**
     * Does nothing when no request has been loaded yet; otherwise asks the server to cancel and
     * closes the screen on success.
     */
    public void cancelRequest() {
        if (request != null) {
            ifViewAttached(myView -> myView.setCancelling(true));

            // The cached request is marked CANCELLED before the server call is made.
            request.setRequestStatus(RequestStatus.CANCELLED);

            requestsDataManager.cancelRequest(request.getRequestId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new RequestCompletableObserver() {
                        @Override
                        public void onComplete() {
                            ifViewAttached(myView -> {
                                myView.setCancelling(false);
                                myView.closeScreen();
                            });
                        }

                        @Override
                        public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                            Log.logErrorWithTrace("Error happened when try to cancel request", e);

                            ifViewAttached(myView -> {
                                myView.setCancelling(false);
                                myView.showMessageResource(R.string.request_cancel_error);

                                if (isNoConnectivity(e)) {
                                    myView.finishScreen();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Downloads the files of the cached request, then builds the LoadedFileData list on the same
     * io thread; does nothing when no request is cached.
     */
    public void loadRequestFiles() {
        if (request != null) {
            setFilesLoaded(false);

            // The count comes from the payload, so the view can show how many files to expect
            // before the download finishes.
            ifViewAttached(myView -> myView.showFilesCount(request.getFilePayload().getPayload().size()));

            // andThen runs buildLoadedFiles only after downloadFiles completes, so each file it
            // points to has already been fetched.
            requestsDataManager.downloadFiles(request)
                    .andThen(Single.<List<LoadedFileData>>create(emitter -> emitter.onSuccess(buildLoadedFiles())))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestSingleObserver<List<LoadedFileData>>() {
                        @Override
                        public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                            Log.logErrorWithTrace("Error happened when try to load request files", e);

                            ifViewAttached(myView -> {
                                setFilesLoaded(false);
                                myView.setActionsEnabled(false);
                                myView.showErrorRes(R.string.requests_loading_error);
                            });
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Unlike loadRequest and cancelRequest, this subscription is kept in
                            // destroyDisposables.
                            destroyDisposables.add(d);
                        }

                        @Override
                        public void onSuccess(List<LoadedFileData> fileDataList) {
                            ifViewAttached(myView -> myView.showFiles(fileDataList));
                            // Marked loaded only after the view has the list, so signFile cannot
                            // start with files the user has not seen.
                            setFilesLoaded(true);
                        }
                    });
        }
    }

    /**
     * Reuses cached state when the same request is still held: for example, after loading request
     * "A", calling setRequestId("B") forces a full reload, while "A" again just redisplays it.
     */
    public void refreshRequest() {
        if (request == null || !request.getRequestId().equals(requestId)) {
            filesLoaded = false;
            loadRequest();
        } else {
            ifViewAttached(myView -> myView.showRequest(request));

            // Files that were loaded earlier are rebuilt from the local copies without downloading
            // again; otherwise the download is retried.
            if (filesLoaded) {
                setFilesLoaded(true);
                ifViewAttached(myView -> myView.showFiles(buildLoadedFiles()));
            } else {
                loadRequestFiles();
            }
        }
    }

    /**
     * Accepts the request only if it has an initiator; an invalid model closes the screen and
     * leaves the cached request unchanged.
     */
    public void showRequest(FileRequest fileRequest) {
        if (fileRequest == null || fileRequest.getRequestInitiator() == null) {
            ifViewAttached(myView -> {
                myView.showMessageResource(R.string.request_model_invalid_error);
                myView.closeScreen();
            });
        } else {
            request = fileRequest;
            ifViewAttached(myView -> myView.showRequest(fileRequest));
        }
    }

    /**
     * Copies a loaded file to the downloads location on the computation scheduler and shows the
     * resulting File; any failure shows a generic error.
     */
    public void copyFileToDownloads(LoadedFileData file) {
        FileUtil.observeDownloadedFile(file.getFile(), file.getName())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        destroyDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(File downloadedFile) {
                        ifViewAttached(myView -> myView.showDownloadedFile(downloadedFile));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.logErrorWithTrace("Error happened when try to copy file to downloads folder", e);

                        ifViewAttached(myView -> myView.showMessageResource(R.string.unexpected_error));
                    }
                });
    }

    /**
     * Signs every file of the request with the selected key, builds a FileSignature from the
     * signatures and saves it, then reports the result or maps the failure to a message.
     */
    public void signFile(SelectedKey selectedKey, SignatureParams signatureParams) {
        // validateSelection shows its own messages, so signing simply stops here when any check
        // fails.
        if (!validateSelection(selectedKey, request.getFilePayload().getPayload())) return;

        ifViewAttached(myView -> myView.setSigning(true));

        Key selectedKeyEntity = selectedKey.getKey();

        List<File> files = request.getRequestFiles(context);

        // Signing output is written into this request-specific cache subfolder.
        File requestCacheFolder = FileHelper.getRequestSubdir(context, request.getRequestId());
        // Sign the files, build the signature model from the results and save it
        RxCryptoKey.wrapAsync(selectedKey.getCryptoKey())
                .flatMap(cryptoKey -> cryptoKey.signFiles(files, requestCacheFolder, signatureParams))
                .flatMap(signatures -> signaturesDataManager.signFile(request.getFilePayload(), selectedKeyEntity,
                        request, signatures))
                .flatMap(fileSignatureOut -> signaturesDataManager.saveFileSignature(fileSignatureOut))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new RequestSingleObserver<FileSignature>() {
                    @Override
                    public void onSuccess(FileSignature result) {
                        // The analytics event records how many file signatures the saved result
                        // holds.
                        int filesCount = result.getFileSignatures().getSignatures().size();
                        analyticsTracker.track(new AnalyticsEvent.SignFileRequestEvent(filesCount));

                        ifViewAttached(myView -> {
                            myView.setSigning(false);
                            myView.showSignatureResult(result);
                        });
                    }

                    @Override
                    public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("Sign data error", e);

                        ifViewAttached(myView -> myView.setSigning(false));

                        // HTTP errors show the server message after a localized prefix; network
                        // errors either show a network message or finish the screen; anything else
                        // is classified by its cause.
                        switch (e.getKind()) {
                            case HTTP -> {
                                Log.logErrorWithTrace("Http error happened when try to save signature", e);

                                String errorString = String.format("%s %s", context.getString(R.string.key_add_error),
                                        ErrorResponse.getErrorMessage(errorResponse));
                                showErrorMessage(errorString, null);
                            }
                            case NETWORK -> {
                                Log.logErrorWithTrace("Network error happened when try to save key", e);

                                if (isOtherError(e)) {
                                    showErrorRes(R.string.sign_error_network_error, null);
                                } else {
                                    ifViewAttached(SignFileRequestView::finishScreen);
                                }
                            }
                            // Other kinds carry the real failure as the cause, which is usually
                            // one of the crypto key exceptions checked below.
                            default -> handleSignError(e.getCause());
                        }
                    }

                    // Picks the message for the first matching exception type and falls back to
                    // unexpected_error for anything else, including a null cause.
                    private void handleSignError(Throwable err) {
                        int errorResId;
                        if (err instanceof CryptoKeyNotInitializedException) {
                            errorResId = R.string.key_not_initialized_error;
                        } else if (err instanceof CryptoKeyNoDigitalSignatureCertificatesException) {
                            errorResId = R.string.key_no_digital_signature_certificates_error;
                        } else if (err instanceof KeyCertificatesNotFoundException) {
                            errorResId = R.string.key_no_certificates_error;
                        } else if (err instanceof CryptoKeySignException) {
                            errorResId = R.string.sign_key_error;
                        } else {
                            errorResId = R.string.unexpected_error;
                        }

                        showErrorRes(errorResId, err);
                    }
                });
    }

    /**
     * Runs all three checks without stopping early, so several messages can appear at once; for
     * example, an empty payload with no selected key shows two messages and returns false.
     */
    private boolean validateSelection(SelectedKey key, List<FileItem> items) {
        boolean valid = true;

        if (Util.isListEmpty(items)) {
            ifViewAttached(myView -> myView.showMessageResource(R.string.request_no_file_error));
            valid = false;
        }

        if (!filesLoaded) {
            ifViewAttached(myView -> myView.showMessageResource(R.string.request_files_not_loaded_error));
            valid = false;
        }

        // Both the key entity and its crypto key are needed: the entity for the saved signature,
        // the crypto key to sign.
        if (key.getKey() == null || key.getCryptoKey() == null) {
            ifViewAttached(myView -> myView.showMessageResource(R.string.crypto_key_error_key_not_selected));
            valid = false;
        }

        return valid;
    }

    private void showErrorRes(int errorRes, Throwable err) {
        String errorMessage = context.getString(errorRes);
        showErrorMessage(errorMessage, err);
    }

    /**
     * Empty messages are dropped, so a missing resource text produces no error display.
     */
    private void showErrorMessage(String errorMessage, Throwable err) {
        ifViewAttached(myView -> {
            if (!Util.isStringEmpty(errorMessage)) {
                myView.showError(errorMessage, err);
            }
        });
    }

    private void setFilesLoaded(boolean loaded) {
        filesLoaded = loaded;

        ifViewAttached(myView -> myView.setActionsEnabled(!filesLoaded));
    }

    /**
     * Builds one LoadedFileData per payload item, in payload order, pairing its metadata with the
     * local file from getRequestFile; an empty payload gives an empty list.
     */
    private List<LoadedFileData> buildLoadedFiles() {
        List<LoadedFileData> fileDataList = new ArrayList<>();

        for (FileItem fileItem : request.getFilePayload().getPayload()) {
            File itemFile = request.getRequestFile(fileItem, context);
            LoadedFileData loadedFileData =
                    new LoadedFileData(fileItem.getName(), fileItem.getDescription(), fileItem.getMimeType(),
                            fileItem.getExtension(), fileItem.getSize(), itemFile);

            fileDataList.add(loadedFileData);
        }

        return fileDataList;
    }
}
