/*
 * Assigns the four dependencies of the file-import base presenter: the context, the analytics
 * tracker, the CA provider data manager and the keys data manager. Each has a static setter that
 * writes the field directly and a stored provider. injectMembers pulls one value from each
 * provider and hands it to the matching setter. The type parameter only carries the view type
 * through, because the fields do not depend on it.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFileKeyImportPresenter_MembersInjector<V extends BaseFileKeyImportView>
        implements MembersInjector<BaseFileKeyImportPresenter<V>> {

    public static <V extends BaseFileKeyImportView> void injectContext(
            BaseFileKeyImportPresenter<V> instance, Context context) {
        instance.context = context;
    }

    public static <V extends BaseFileKeyImportView> void injectAnalyticsTracker(
            BaseFileKeyImportPresenter<V> instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static <V extends BaseFileKeyImportView> void injectCaProviderDataManager(
            BaseFileKeyImportPresenter<V> instance, CAProviderDataManager caProviderDataManager) {
        instance.caProviderDataManager = caProviderDataManager;
    }

    public static <V extends BaseFileKeyImportView> void injectKeysDataManager(
            BaseFileKeyImportPresenter<V> instance, KeysDataManager keysDataManager) {
        instance.keysDataManager = keysDataManager;
    }

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<CAProviderDataManager> caProviderDataManagerProvider;

    private final Provider<KeysDataManager> keysDataManagerProvider;

    /**
     * Providers are kept instead of their values, so nothing is resolved until injectMembers runs.
     */
    public BaseFileKeyImportPresenter_MembersInjector(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CAProviderDataManager> caProviderDataManagerProvider, Provider<KeysDataManager> keysDataManagerProvider) {
        this.contextProvider = contextProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.caProviderDataManagerProvider = caProviderDataManagerProvider;
        this.keysDataManagerProvider = keysDataManagerProvider;
    }

    /**
     * Same as the constructor, with the view type inferred at the call site.
     */
    public static <V extends BaseFileKeyImportView> MembersInjector<BaseFileKeyImportPresenter<V>> create(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CAProviderDataManager> caProviderDataManagerProvider, Provider<KeysDataManager> keysDataManagerProvider) {
        return new BaseFileKeyImportPresenter_MembersInjector<>(contextProvider, analyticsTrackerProvider, caProviderDataManagerProvider, keysDataManagerProvider);
    }

    @Override
    public void injectMembers(BaseFileKeyImportPresenter<V> instance) {
        // Each call does a fresh get() for this instance, so whether presenters share a dependency
        // depends on that provider's scope.
        injectContext(instance, contextProvider.get());
        injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        injectCaProviderDataManager(instance, caProviderDataManagerProvider.get());
        injectKeysDataManager(instance, keysDataManagerProvider.get());
    }
}
