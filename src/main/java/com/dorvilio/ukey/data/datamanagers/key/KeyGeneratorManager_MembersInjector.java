/*
 * Fills the package-private userDataManager field of a KeyGeneratorManager. injectMembers gets one
 * UserDataManager from the provider on each call and passes it to the static
 * injectUserDataManager, which assigns the field directly. The field must be set before
 * generateKeyStore reads the user id from it.
 */
package com.dorvilio.ukey.data.datamanagers.key;

import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyGeneratorManager_MembersInjector implements MembersInjector<KeyGeneratorManager> {
    private final Provider<UserDataManager> userDataManagerProvider;

    public KeyGeneratorManager_MembersInjector(Provider<UserDataManager> userDataManagerProvider) {
        this.userDataManagerProvider = userDataManagerProvider;
    }

    @Override
    public void injectMembers(KeyGeneratorManager instance) {
        injectUserDataManager(instance, userDataManagerProvider.get());
    }

    public static void injectUserDataManager(KeyGeneratorManager instance, UserDataManager userDataManager) {
        instance.userDataManager = userDataManager;
    }
}
