/*
 * Presenter that shows the permission explanation and turns cancel or retry clicks into view
 * calls.
 */
package com.dorvilio.ukey.ui.dialogs.permission;

import com.dorvilio.ukey.ui.screens.base.BasePresenter;

public class PermissionExplanationDialogPresenter
        extends BasePresenter<PermissionExplanationDialogView> {
    private String permissionName;

    public void setup(String permission_name, String explanation) {
        this.permissionName = permission_name;
        getView().showExplanation(explanation);
    }

    public void onCancelClicked() {
        getView().closeDialog();
    }

    public void onRetryClicked() {
        // Uses the name kept by setup; if setup has not run, it passes null.
        getView().requestPermission(this.permissionName);
    }
}
