/*
 * Supplies PreferencesFragment's two data manager fields from providers. injectMembers asks each
 * provider for a value on every call and assigns the config manager, then the data manager,
 * through the static helpers. Those helpers write the package-private fields directly and can be
 * called on their own.
 */
package com.dorvilio.ukey.ui.screens.cabinet.settings.preferences;

import com.dorvilio.ukey.data.datamanagers.ConfigDataManager;
import com.dorvilio.ukey.data.datamanagers.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesFragment_MembersInjector implements MembersInjector<PreferencesFragment> {
    public static void injectConfigDataManager(PreferencesFragment instance, ConfigDataManager configDataManager) {
        instance.configDataManager = configDataManager;
    }

    public static void injectDataManager(PreferencesFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    /**
     * Held from construction, but get is not called until injectMembers, so a value is fetched for
     * each injection.
     */
    private final Provider<ConfigDataManager> configDataManagerProvider;

    private final Provider<DataManager> dataManagerProvider;

    public PreferencesFragment_MembersInjector(Provider<ConfigDataManager> configDataManagerProvider, Provider<DataManager> dataManagerProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<PreferencesFragment> create(Provider<ConfigDataManager> configDataManagerProvider, Provider<DataManager> dataManagerProvider) {
        return new PreferencesFragment_MembersInjector(configDataManagerProvider, dataManagerProvider);
    }

    @Override
    public void injectMembers(PreferencesFragment instance) {
        injectConfigDataManager(instance, configDataManagerProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
    }
}
