package com.dorvilio.ukey.ui.dialogs.base;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Базовый класс для диалога, который имеет callback
 * @param <C> тип callback
 */
public abstract class BaseDialogFragmentWithCallback<C, V extends BaseDialogMvpView, P extends MvpPresenter<V>>
        extends BaseMvpDialogFragment<V, P> {
    protected C callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resolved after super.onAttach, when getContext already returns the host.
        this.callback = DialogWithCallbackHelper.resolveCallback(this);
    }
}
