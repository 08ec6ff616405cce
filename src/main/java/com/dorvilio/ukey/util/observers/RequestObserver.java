/*
 * Turns any Observable error into a RequestException, reads its body as an ErrorResponse and
 * passes both to onRequestError. Completion is ignored, so subclasses supply only onNext and
 * onRequestError. Two helpers let them branch on the cause: a missing connection or a failed
 * server connection.
 */
package com.dorvilio.ukey.util.observers;

import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.exception.NoConnectivityException;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.exception.ServerConnectionFailedException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Adds request error handling to Observable subscriptions.
 * Set of methods to detect error type and act according.
 */
public abstract class RequestObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        RequestException requestError = RequestException.from(e);
        ErrorResponse errorResponse = requestError.getErrorBody(ErrorResponse.class);

        onRequestError(requestError, errorResponse);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Both checks look one level down, at getCause() only. An error is treated as having
     * connectivity unless that cause is a NoConnectivityException.
     */
    public boolean hasConnectivity(RequestException e) {
        return !(e.getCause() instanceof NoConnectivityException);
    }

    public boolean isServerConnectionFailed(RequestException e) {
        return e.getCause() instanceof ServerConnectionFailedException;
    }

    public abstract void onRequestError(RequestException requestError,
                                        ErrorResponse errorResponse);
}
