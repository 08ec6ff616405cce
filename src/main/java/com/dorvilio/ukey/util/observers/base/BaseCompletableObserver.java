/*
 * Lets subclasses implement only onComplete and onError; the Disposable given on subscribe is
 * ignored.
 */
package com.dorvilio.ukey.util.observers.base;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * CompletableObserver with an empty subscription handler.
 */
public abstract class BaseCompletableObserver implements CompletableObserver {

    @Override
    public void onSubscribe(Disposable d) {
    }
}
