/*
 * Fills the package-private context field of a KeyFileManager. injectMembers takes one Context
 * from the provider on each call and passes it to the static injectContext, which assigns the
 * field directly.
 */
package com.dorvilio.ukey.data.datamanagers.key;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyFileManager_MembersInjector implements MembersInjector<KeyFileManager> {
    private final Provider<Context> contextProvider;

    public KeyFileManager_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(KeyFileManager instance) {
        injectContext(instance, contextProvider.get());
    }

    public static void injectContext(KeyFileManager instance, Context context) {
        instance.context = context;
    }
}
