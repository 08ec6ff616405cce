/*
 * Sets the presenter's config data manager field. injectMembers fetches a value from the stored
 * provider on each call and passes it to the static setter, which callers can also use directly
 * with a ready value.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file;

import com.dorvilio.ukey.data.datamanagers.ConfigDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddKeyPresenter_MembersInjector implements MembersInjector<AddKeyPresenter> {

    public static void injectConfigDataManager(AddKeyPresenter instance, ConfigDataManager configDataManager) {
        instance.configDataManager = configDataManager;
    }

    private final Provider<ConfigDataManager> configDataManagerProvider;

    public AddKeyPresenter_MembersInjector(Provider<ConfigDataManager> configDataManagerProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
    }

    public static MembersInjector<AddKeyPresenter> create(Provider<ConfigDataManager> configDataManagerProvider) {
        return new AddKeyPresenter_MembersInjector(configDataManagerProvider);
    }

    @Override
    public void injectMembers(AddKeyPresenter instance) {
        // A new get() runs for every injected instance, so whether presenters share one manager
        // depends on the provider.
        injectConfigDataManager(instance, configDataManagerProvider.get());
    }
}
