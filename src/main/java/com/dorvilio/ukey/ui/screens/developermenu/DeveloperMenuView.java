package com.dorvilio.ukey.ui.screens.developermenu;

import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

/**
 * Adds a loading indicator and restates showToast from the base view.
 */
public interface DeveloperMenuView extends BaseScreenMvpView {
    /**
     * Display custom toast message
     *
     * @param message message to display
     */
    @Override
    void showToast(String message);

    void showLoading(boolean show);
}
