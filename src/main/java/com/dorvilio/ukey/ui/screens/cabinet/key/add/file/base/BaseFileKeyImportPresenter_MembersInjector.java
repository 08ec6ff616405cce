package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

/**
 * Each method assigns one dependency directly, so a field stays null until its method has run.
 */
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
}
