/*
 * Fills AppRequestHandlerPresenter's two injected fields from providers. injectMembers takes one
 * value from each provider per call, the requests data manager first and then the auth manager.
 * The static helpers assign the fields directly, which works because the fields are
 * package-private and this class is in the same package.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.apprequest;

import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRequestHandlerPresenter_MembersInjector implements MembersInjector<AppRequestHandlerPresenter> {
    @Override
    public void injectMembers(AppRequestHandlerPresenter instance) {
        // Each get() is a fresh lookup; whether it returns a shared instance depends on how that
        // provider is scoped.
        injectRequestsDataManager(instance, requestsDataManagerProvider.get());
        injectAuthDataManager(instance, authDataManagerProvider.get());
    }

    private final Provider<RequestsDataManager> requestsDataManagerProvider;

    private final Provider<AuthDataManager> authDataManagerProvider;

    public AppRequestHandlerPresenter_MembersInjector(
            Provider<RequestsDataManager> requestsDataManagerProvider,
            Provider<AuthDataManager> authDataManagerProvider) {
        this.requestsDataManagerProvider = requestsDataManagerProvider;
        this.authDataManagerProvider = authDataManagerProvider;
    }

    public static void injectRequestsDataManager(
            AppRequestHandlerPresenter instance, RequestsDataManager requestsDataManager) {
        instance.requestsDataManager = requestsDataManager;
    }

    public static void injectAuthDataManager(
            AppRequestHandlerPresenter instance, AuthDataManager authDataManager) {
        instance.authDataManager = authDataManager;
    }
}
