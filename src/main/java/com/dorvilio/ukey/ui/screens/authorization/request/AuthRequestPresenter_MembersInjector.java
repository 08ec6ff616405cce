/*
 * Fills the two @Inject fields of AuthRequestPresenter from providers. create captures one
 * provider per dependency, and injectMembers asks each provider for a value and writes it straight
 * into the presenter's package-visible fields, Context first and then AuthDataManager.
 */
package com.dorvilio.ukey.ui.screens.authorization.request;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthRequestPresenter_MembersInjector implements MembersInjector<AuthRequestPresenter> {
    @Override
    public void injectMembers(AuthRequestPresenter instance) {
        // get() is called again on every injection, so whether presenters share instances depends
        // on how the providers are scoped.
        injectContext(instance, contextProvider.get());
        injectAuthDataManager(instance, authDataManagerProvider.get());
    }

    public static MembersInjector<AuthRequestPresenter> create(Provider<Context> contextProvider, Provider<AuthDataManager> authDataManagerProvider) {
        return new AuthRequestPresenter_MembersInjector(contextProvider, authDataManagerProvider);
    }

    public static void injectContext(AuthRequestPresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectAuthDataManager(AuthRequestPresenter instance, AuthDataManager authDataManager) {
        instance.authDataManager = authDataManager;
    }

    private final Provider<Context> contextProvider;

    private final Provider<AuthDataManager> authDataManagerProvider;

    private AuthRequestPresenter_MembersInjector(Provider<Context> contextProvider, Provider<AuthDataManager> authDataManagerProvider) {
        this.contextProvider = contextProvider;
        this.authDataManagerProvider = authDataManagerProvider;
    }
}
