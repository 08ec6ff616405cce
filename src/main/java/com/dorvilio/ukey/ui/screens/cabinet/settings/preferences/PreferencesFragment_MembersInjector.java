package com.dorvilio.ukey.ui.screens.cabinet.settings.preferences;

import com.dorvilio.ukey.data.datamanagers.ConfigDataManager;
import com.dorvilio.ukey.data.datamanagers.DataManager;

import dagger.MembersInjector;

/**
 * Dagger member injector for PreferencesFragment. It assigns both manager fields directly, so
 * dataManager and configDataManager must stay non-private.
 */
public final class PreferencesFragment_MembersInjector implements MembersInjector<PreferencesFragment> {
    public static void injectConfigDataManager(PreferencesFragment instance, ConfigDataManager configDataManager) {
        instance.configDataManager = configDataManager;
    }

    public static void injectDataManager(PreferencesFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
