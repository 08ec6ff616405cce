/*
 * Fills the four @Inject fields of SignFileRequestPresenter from Dagger providers. injectMembers
 * takes one value from each provider per call, in a fixed order: context, analytics tracker,
 * requests data manager, signatures data manager. It then hands each value to a static setter that
 * can also be called on its own.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.file.request;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps one Provider per injected field, so each injectMembers call may get a fresh or shared
 * instance, depending on how the provider was bound.
 */
public final class SignFileRequestPresenter_MembersInjector implements MembersInjector<SignFileRequestPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<RequestsDataManager> requestsDataManagerProvider;
  private final Provider<SignaturesDataManager> signaturesDataManagerProvider;

  public SignFileRequestPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<RequestsDataManager> requestsDataManagerProvider,
      Provider<SignaturesDataManager> signaturesDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.requestsDataManagerProvider = requestsDataManagerProvider;
    this.signaturesDataManagerProvider = signaturesDataManagerProvider;
  }

  @Override
  public void injectMembers(SignFileRequestPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectRequestsDataManager(instance, requestsDataManagerProvider.get());
    injectSignaturesDataManager(instance, signaturesDataManagerProvider.get());
  }

  public static void injectContext(SignFileRequestPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalyticsTracker(SignFileRequestPresenter instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectRequestsDataManager(SignFileRequestPresenter instance,
      RequestsDataManager requestsDataManager) {
    instance.requestsDataManager = requestsDataManager;
  }

  public static void injectSignaturesDataManager(SignFileRequestPresenter instance,
      SignaturesDataManager signaturesDataManager) {
    instance.signaturesDataManager = signaturesDataManager;
  }
}
