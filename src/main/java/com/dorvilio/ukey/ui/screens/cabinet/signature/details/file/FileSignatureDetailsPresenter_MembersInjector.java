/*
 * Fills the presenter's three injected fields. injectMembers takes one value from each provider
 * per call and assigns it through the static inject methods, which can also set a single field
 * directly. create is a factory over the same constructor. The providers are stored once and
 * queried again on every injectMembers call, so the presenter receives whatever each provider
 * returns at that moment.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.details.file;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileSignatureDetailsPresenter_MembersInjector
    implements MembersInjector<FileSignatureDetailsPresenter> {

  public static void injectContext(
      FileSignatureDetailsPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalyticsTracker(FileSignatureDetailsPresenter instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectSignaturesDataManager(FileSignatureDetailsPresenter instance,
      SignaturesDataManager signaturesDataManager) {
    instance.signaturesDataManager = signaturesDataManager;
  }

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SignaturesDataManager> signaturesDataManagerProvider;

  public FileSignatureDetailsPresenter_MembersInjector(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SignaturesDataManager> signaturesDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.signaturesDataManagerProvider = signaturesDataManagerProvider;
  }

  public static MembersInjector<FileSignatureDetailsPresenter> create(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SignaturesDataManager> signaturesDataManagerProvider) {
    return new FileSignatureDetailsPresenter_MembersInjector(contextProvider, analyticsTrackerProvider, signaturesDataManagerProvider);
  }

  @Override
  public void injectMembers(FileSignatureDetailsPresenter instance) {
    // Each assignment writes a different field, so the three steps do not depend on their order.
    injectContext(instance, contextProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectSignaturesDataManager(instance, signaturesDataManagerProvider.get());
  }
}
