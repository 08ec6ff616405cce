/*
 * Turns any Single error into a RequestException, reads its body as an ErrorResponse and passes
 * both to onRequestError; subclasses supply onSuccess and onRequestError. Errors split on whether
 * the direct cause is a NoConnectivityException.
 */
package com.dorvilio.ukey.util.observers;

import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.exception.NoConnectivityException;
import com.dorvilio.ukey.exception.RequestException;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Adds request error handling to Single subscriptions.
 */
public abstract class RequestSingleObserver<T> implements SingleObserver<T> {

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

    /**
     * The exact negation of isNoConnectivity.
     */
    public boolean isOtherError(RequestException e) {
        return !isNoConnectivity(e);
    }

    public abstract void onRequestError(RequestException requestError,
                                        ErrorResponse errorResponse);
}
