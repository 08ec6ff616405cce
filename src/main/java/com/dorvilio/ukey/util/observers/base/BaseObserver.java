package com.dorvilio.ukey.util.observers.base;

import io.reactivex.Observer;

/**
 * Observer with empty completion and error handlers.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onComplete() {
    }

    /**
     * Errors are ignored; subclasses override this to react to failures.
     */
    @Override
    public void onError(Throwable e) {
    }

}
