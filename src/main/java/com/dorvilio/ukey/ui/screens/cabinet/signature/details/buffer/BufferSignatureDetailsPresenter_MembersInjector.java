/*
 * Fills a presenter's three dependencies. injectMembers takes one value from each provider, in the
 * order context, tracker, data manager, and writes it straight to the presenter's package-private
 * field. The static inject methods each set one field and can be used without a provider.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BufferSignatureDetailsPresenter_MembersInjector implements MembersInjector<BufferSignatureDetailsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SignaturesDataManager> signaturesDataManagerProvider;

  public BufferSignatureDetailsPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SignaturesDataManager> signaturesDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.signaturesDataManagerProvider = signaturesDataManagerProvider;
  }

  @Override
  public void injectMembers(BufferSignatureDetailsPresenter instance) {
    // Each call asks its provider for a value; whether that value is new or shared depends on the
    // provider.
    injectContext(instance, contextProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectSignaturesDataManager(instance, signaturesDataManagerProvider.get());
  }

  public static void injectContext(BufferSignatureDetailsPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalyticsTracker(BufferSignatureDetailsPresenter instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectSignaturesDataManager(BufferSignatureDetailsPresenter instance,
      SignaturesDataManager signaturesDataManager) {
    instance.signaturesDataManager = signaturesDataManager;
  }
}
