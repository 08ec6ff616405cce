/*
 * Loads, deletes and shares a buffer signature for the attached view. Data manager work runs on
 * the io scheduler and results come back on the main thread, where they are forwarded only if a
 * view is still attached. The last loaded signature is kept in a field; delete and share act on it
 * and only show a message or do nothing until a load succeeds.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer;

import android.content.Context;
import android.content.Intent;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.ModelStatus;
import com.dorvilio.ukey.data.analytics.AnalyticsEvent;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignaturePair;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BufferSignatureDetailsPresenter extends BasePresenter<BufferSignatureDetailsView>
{

    /**
     * These fields are package-private so the members injector can set them during the
     * constructor's inject call.
     */
    Context context;
    AnalyticsTracker analyticsTracker;
    SignaturesDataManager signaturesDataManager;

    /**
     * Set only by a successful load; it also serves as the cache for loadSignature.
     */
    private BufferSignature signature;

    public BufferSignatureDetailsPresenter()
    {
        // The fields are filled here, so they are ready for the first call from the view.
        UKeyApplication.getComponent().inject(this);
    }

    // reuses the already loaded signature only when allowed and it has the same id
    private Single<BufferSignature> loadSignature(String signatureId, boolean useCache)
    {
        Single<BufferSignature> signatureSource;
        // Example: useCache false always fetches. With useCache true and a stored signature of id
        // "a", a request for "a" reuses it, while a request for "b" fetches.
        if (!useCache || !isCurrentSignature(signatureId)) {
            signatureSource = signaturesDataManager
                    .getBufferSignature(signatureId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io());
        } else {
            // Single.just emits on subscribe, so the cached path calls back on the caller's
            // thread.
            signatureSource = Single.just(this.signature);
        }

        return signatureSource;
    }

    private boolean isCurrentSignature(String signatureId)
    {
        return signature != null && signature.getSignatureId().equals(signatureId);
    }

    public void loadDetails(String signatureId, boolean useCache)
    {
        // Loading is shown first, so the view hides its content before any result arrives, even a
        // cached one.
        ifViewAttached(BufferSignatureDetailsView::showLoading);
        loadSignature(signatureId, useCache).subscribe(new RequestSingleObserver<BufferSignature>() {
            @Override
            public void onSuccess(BufferSignature signature)
            {
                Log.logVerbose("Sign details successfully loaded");
                BufferSignatureDetailsPresenter.this.signature = signature;
                ifViewAttached(view -> view.showSignature(signature));
            }

            @Override
            public void onRequestError(RequestException exception, ErrorResponse error)
            {
                Log.logErrorWithTrace("Error happened, when try to download sign details", exception);
                ifViewAttached(view -> {
                    // The connectivity dialog is added on top of the next step: the not-found or
                    // load-error branch below still runs.
                    if (isNoConnectivity(exception)) {
                        view.showNoConnectionDialog();
                    }
                    // An IllegalArgumentException as the cause is treated as a missing signature,
                    // which closes the screen; other errors offer a retry.
                    if (exception.getCause() instanceof IllegalArgumentException) {
                        view.showNotFound();
                    } else {
                        view.showLoadError();
                    }
                });
            }
        });
    }

    public void deleteSignature()
    {
        if (signature != null) {
            // An already deleted signature is not sent to the data manager again.
            if (signature.getModelStatus() == ModelStatus.DELETED) {
                ifViewAttached(view -> view.showToastResource(R.string.signature_already_deleted));
            } else {
                signaturesDataManager
                        .deleteSignature(signature)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new RequestCompletableObserver() {
                            @Override
                            public void onComplete()
                            {
                                ifViewAttached(BufferSignatureDetailsView::showDeleteSuccess);
                            }

                            @Override
                            public void onRequestError(RequestException exception, ErrorResponse errorResponse)
                            {
                                Log.logErrorWithTrace("Error happened when try to delete sign details", exception);
                                ifViewAttached(view -> {
                                    // When isOtherError reports true, the delete error is shown;
                                    // otherwise the no-connection dialog is shown.
                                    if (isOtherError(exception)) {
                                        view.showDeleteError();
                                    } else {
                                        view.showNoConnectionDialog();
                                    }
                                });
                            }
                        });
            }
        } else {
            ifViewAttached(view -> view.showToastResource(R.string.signature_not_loaded_error));
        }
    }

    public void shareSignature()
    {
        // Without a loaded signature, sharing does nothing.
        if (signature != null) {
            List<BufferSignaturePair> pairList = signature.getBufferSignatures().getPairs();
            StringBuilder builder = new StringBuilder();

            // Each pair becomes the buffer label, the buffer, the signature label and the
            // signature, each on its own line, followed by a dashed separator. Two pairs give two
            // such blocks, and an empty list gives empty text.
            for (BufferSignaturePair pair : pairList) {
                builder.append(context.getString(R.string.sign_details_buffer_label));
                builder.append("\n");
                builder.append(pair.getBuffer());
                builder.append("\n");
                builder.append(context.getString(R.string.sign_details_sign_label));
                builder.append("\n");
                builder.append(pair.getSignature());
                builder.append("\n--------------------------------------\n");
            }

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.application_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());

            // The share event is tracked only when a view is attached to start the share.
            ifViewAttached(view -> {
                analyticsTracker.track(new AnalyticsEvent.ShareSignEvent());
                view.startShare(sendIntent);
            });
        }
    }
}
