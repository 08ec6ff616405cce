package com.dorvilio.ukey.ui.screens.cabinet.key.add.file;

import com.dorvilio.ukey.data.datamanagers.ConfigDataManager;

import dagger.MembersInjector;

public final class AddKeyPresenter_MembersInjector implements MembersInjector<AddKeyPresenter> {

    /**
     * The field is assigned directly, which is why it is protected and not private.
     */
    public static void injectConfigDataManager(AddKeyPresenter instance, ConfigDataManager configDataManager) {
        instance.configDataManager = configDataManager;
    }
}
