/*
 * Presenter for the settings screen; its constructor has the application component inject the
 * DataManager field.
 */
package com.dorvilio.ukey.ui.screens.cabinet.settings;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.DataManager;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;

public class SettingsPresenter extends BasePresenter<SettingsView>
{
    DataManager dataManager;

    public SettingsPresenter()
    {
        UKeyApplication.getComponent().inject(this);
    }
}
