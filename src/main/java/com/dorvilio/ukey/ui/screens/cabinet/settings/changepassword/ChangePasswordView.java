/*
 * Screen callbacks the presenter uses to toggle progress and report a successful change.
 */
package com.dorvilio.ukey.ui.screens.cabinet.settings.changepassword;

import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface ChangePasswordView extends BaseScreenMvpView {
    void showProgress(boolean show);
    void showChangePasswordSuccess();
}
