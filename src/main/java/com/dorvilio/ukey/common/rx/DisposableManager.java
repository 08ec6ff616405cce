package com.dorvilio.ukey.common.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableManager {
    private CompositeDisposable compositeDisposable;

    /**
     * The composite is created lazily and replaced whenever it is disposed, so add and clear
     * always get a fresh instance in that case.
     */
    private CompositeDisposable getDisposables() {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }

        return compositeDisposable;
    }

    public void clear() {
        getDisposables().clear();
    }

    public void add(Disposable disposable) {
        getDisposables().add(disposable);
    }
}
