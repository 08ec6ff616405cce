package com.dorvilio.ukey.ui.screens.cabinet.key.keys;

import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

public final class KeysPresenter_MembersInjector implements MembersInjector<KeysPresenter> {
    /**
     * Dagger assigns the field directly, so dataManager must not be private.
     */
    public static void injectDataManager(KeysPresenter instance, KeysDataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
