/*
 * Fills ChangePasswordPresenter's authDataManager from a provider. injectMembers asks the provider
 * for a value on every call and assigns it through the static helper, which can also be used on
 * its own.
 */
package com.dorvilio.ukey.ui.screens.cabinet.settings.changepassword;

import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordPresenter_MembersInjector implements MembersInjector<ChangePasswordPresenter> {
    /**
     * Writes the package-private field directly, which is why this class shares the presenter's
     * package.
     */
    public static void injectAuthDataManager(ChangePasswordPresenter instance, AuthDataManager authDataManager) {
        instance.authDataManager = authDataManager;
    }

    private final Provider<AuthDataManager> authDataManagerProvider;

    public ChangePasswordPresenter_MembersInjector(Provider<AuthDataManager> authDataManagerProvider) {
        this.authDataManagerProvider = authDataManagerProvider;
    }

    public static MembersInjector<ChangePasswordPresenter> create(Provider<AuthDataManager> authDataManagerProvider) {
        return new ChangePasswordPresenter_MembersInjector(authDataManagerProvider);
    }

    @Override
    public void injectMembers(ChangePasswordPresenter instance) {
        injectAuthDataManager(instance, authDataManagerProvider.get());
    }
}
