/*
 * Sets KeysPresenter's dataManager field from a provider. The field is package-visible so that the
 * static injectDataManager in the same package can assign it.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.keys;

import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeysPresenter_MembersInjector implements MembersInjector<KeysPresenter> {
    public static void injectDataManager(KeysPresenter instance, KeysDataManager dataManager) {
        instance.dataManager = dataManager;
    }

    private final Provider<KeysDataManager> dataManagerProvider;

    public KeysPresenter_MembersInjector(Provider<KeysDataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<KeysPresenter> create(Provider<KeysDataManager> dataManagerProvider) {
        return new KeysPresenter_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(KeysPresenter instance) {
        // Asks the provider for a value on each call and hands it to injectDataManager.
        injectDataManager(instance, dataManagerProvider.get());
    }
}
