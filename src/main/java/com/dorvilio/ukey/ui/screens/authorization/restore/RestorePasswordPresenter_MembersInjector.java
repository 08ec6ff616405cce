/*
 * Supplies RestorePasswordPresenter's three @Inject fields. create stores one provider per
 * dependency, and injectMembers fetches a value from each and assigns it directly, in the order
 * Context, AnalyticsTracker, AuthDataManager. The static inject methods each make one assignment
 * and can be used on their own.
 */
package com.dorvilio.ukey.ui.screens.authorization.restore;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestorePasswordPresenter_MembersInjector implements MembersInjector<RestorePasswordPresenter> {
    @Override
    public void injectMembers(RestorePasswordPresenter instance) {
        // Each injection calls get() again, so presenters receive shared or separate instances
        // depending on the providers' scope.
        injectContext(instance, contextProvider.get());
        injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        injectAuthDataManager(instance, authDataManagerProvider.get());
    }

    public static MembersInjector<RestorePasswordPresenter> create(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AuthDataManager> authDataManagerProvider) {
        return new RestorePasswordPresenter_MembersInjector(contextProvider, analyticsTrackerProvider, authDataManagerProvider);
    }

    public static void injectContext(RestorePasswordPresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectAnalyticsTracker(RestorePasswordPresenter instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectAuthDataManager(RestorePasswordPresenter instance, AuthDataManager authDataManager) {
        instance.authDataManager = authDataManager;
    }

    /**
     * Providers are fixed when create builds the injector and are never replaced.
     */
    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<AuthDataManager> authDataManagerProvider;

    private RestorePasswordPresenter_MembersInjector(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AuthDataManager> authDataManagerProvider) {
        this.contextProvider = contextProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.authDataManagerProvider = authDataManagerProvider;
    }
}
