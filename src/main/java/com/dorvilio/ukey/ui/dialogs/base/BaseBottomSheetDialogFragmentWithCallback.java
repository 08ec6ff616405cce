package com.dorvilio.ukey.ui.dialogs.base;

import android.content.Context;

/**
 * Базовый класс для диалога, который имеет callback
 *
 * @param <C> тип callback
 */
public class BaseBottomSheetDialogFragmentWithCallback<C> extends BaseBottomSheetDialogFragment {
    /**
     * Set in onAttach from the parent fragment or, if there is none, the host context. It is null
     * before that.
     */
    protected C callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.callback = DialogWithCallbackHelper.resolveCallback(this);
    }
}
