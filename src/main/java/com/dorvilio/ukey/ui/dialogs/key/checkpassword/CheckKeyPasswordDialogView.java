/*
 * Calls the password presenter makes on its dialog, beyond those of the base dialog view.
 */
package com.dorvilio.ukey.ui.dialogs.key.checkpassword;

import com.dorvilio.ukey.ui.dialogs.base.BaseDialogMvpView;

public interface CheckKeyPasswordDialogView extends BaseDialogMvpView {

    void onPasswordVerified(String password);
    void showPasswordView();
    void showLoadingView();
    void showError(int errorRes);
}
