/*
 * View contract for short user messages: each text method has a variant that takes a string
 * resource id instead of a string.
 */
package com.dorvilio.ukey.ui.screens.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseMvpView extends MvpView {
    void showToastResource(final int stringId);
    void showToast(final String message);

    void showMessageResource(final int stringId);
    void showMessage(final String message);
}
