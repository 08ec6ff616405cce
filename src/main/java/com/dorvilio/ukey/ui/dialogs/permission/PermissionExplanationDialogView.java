/*
 * Actions the permission explanation presenter asks of its dialog: close, show text, request a
 * permission.
 */
package com.dorvilio.ukey.ui.dialogs.permission;

import com.dorvilio.ukey.ui.dialogs.base.BaseDialogMvpView;

public interface PermissionExplanationDialogView extends BaseDialogMvpView {
    void closeDialog();

    void showExplanation(String explanation);

    void requestPermission(String permission);
}
