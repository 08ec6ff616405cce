/*
 * Fills SignBufferDataPresenter's three injected fields from providers, in this order: context,
 * analytics tracker, signatures data manager. Each injectMembers call takes one value from each
 * provider. The static helpers write the package-private fields directly from this same package,
 * so they can also be used one field at a time.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignBufferDataPresenter_MembersInjector implements MembersInjector<SignBufferDataPresenter> {
    @Override
    public void injectMembers(SignBufferDataPresenter instance) {
        // Whatever Context this provider yields is the one the presenter uses to resolve error
        // message strings.
        injectContext(instance, contextProvider.get());
        injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        injectSignaturesDataManager(instance, signaturesDataManagerProvider.get());
    }

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<SignaturesDataManager> signaturesDataManagerProvider;

    public SignBufferDataPresenter_MembersInjector(
            Provider<Context> contextProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<SignaturesDataManager> signaturesDataManagerProvider) {
        this.contextProvider = contextProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.signaturesDataManagerProvider = signaturesDataManagerProvider;
    }

    public static void injectContext(
            SignBufferDataPresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectAnalyticsTracker(
            SignBufferDataPresenter instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectSignaturesDataManager(
            SignBufferDataPresenter instance, SignaturesDataManager signaturesDataManager) {
        instance.signaturesDataManager = signaturesDataManager;
    }
}
