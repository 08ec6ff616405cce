/*
 * Reads and clears a stored setting that decides whether the help dialog for adding a key file
 * opens by itself. Its config data manager is injected from the application component when the
 * presenter is built.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.ConfigDataManager;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;

public class AddKeyPresenter extends BasePresenter<AddKeyView> {

    protected ConfigDataManager configDataManager;

    public AddKeyPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void clearConfigFlag() {
        configDataManager.setShowAddFileKeyHelp(false);
    }

    public void showInfoIfNeeded() {
        if (configDataManager.isShowAddFileKeyHelp()) {
            ifViewAttached(view -> view.showInfoDialog(false));
        }
    }
}
