/*
 * Mosby presenter base that holds two disposable groups. Those added by addDetachDisposable are
 * cleared when the view detaches; those added by addDestroyDisposable are cleared only when the
 * presenter is destroyed.
 */
package com.dorvilio.ukey.ui.screens.base;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.dorvilio.ukey.common.rx.DisposableManager;

import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {
    protected DisposableManager destroyDisposables = new DisposableManager();
    protected DisposableManager detachDisposables = new DisposableManager();

    @Override
    public void detachView() {
        super.detachView();

        // Clearing after super.detachView ends work tied to this view attachment;
        // destroyDisposables keep running until destroy.
        detachDisposables.clear();
    }

    /**
     * Runs the action on the view only while one is attached (Mosby's ifViewAttached).
     */
    protected void withView(ViewAction<V> action) {
        ifViewAttached(action);
    }

    /**
     * Same call as withView: the action runs only while a view is attached.
     */
    protected void runOnView(ViewAction<V> action) {
        ifViewAttached(action);
    }

    protected void addDestroyDisposable(Disposable disposable) {
        destroyDisposables.add(disposable);
    }

    protected void addDetachDisposable(Disposable disposable) {
        detachDisposables.add(disposable);
    }

    @Override
    public void destroy() {
        super.destroy();

        destroyDisposables.clear();
    }
}
