/*
 * Turns any Completable error into a RequestException, reads its body as an ErrorResponse and
 * passes both to the subclass's onRequestError; subclasses still supply onComplete.
 * isNoConnectivity and isOtherError split errors on whether the direct cause is a
 * NoConnectivityException, so each error falls in exactly one group.
 */
package com.dorvilio.ukey.util.observers;

import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.exception.NoConnectivityException;
import com.dorvilio.ukey.exception.RequestException;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Adds request error handling to Completable subscriptions.
 */
public abstract class RequestCompletableObserver implements CompletableObserver {

    /**
     * The Disposable is not kept.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        RequestException requestError = RequestException.from(e);
        ErrorResponse errorResponse = requestError.getErrorBody(ErrorResponse.class);

        onRequestError(requestError, errorResponse);
    }

    public boolean isNoConnectivity(RequestException e) {
        return e.getCause() instanceof NoConnectivityException;
    }

    public boolean isOtherError(RequestException e) {
        return !isNoConnectivity(e);
    }

    public abstract void onRequestError(RequestException requestError,
                                        ErrorResponse errorResponse);
}
