/*
 * Fills the presenter's context, analytics tracker and the two data managers. The four values are
 * taken once in the constructor, and injectMembers assigns all of them to a given presenter in a
 * fixed order. The static inject methods set one field each and can be used on their own.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.MembersInjector;

public final class SignBufferRequestPresenter_MembersInjector
    implements MembersInjector<SignBufferRequestPresenter> {
  @Override
  public void injectMembers(SignBufferRequestPresenter instance) {
    // injectMembers copies the same stored instances into every presenter it is given, so all of
    // them share these dependencies.
    injectContext(instance, context);
    injectAnalyticsTracker(instance, analyticsTracker);
    injectRequestsDataManager(instance, requestsDataManager);
    injectSignaturesDataManager(instance, signaturesDataManager);
  }

  private Context context;

  private AnalyticsTracker analyticsTracker;

  private RequestsDataManager requestsDataManager;

  private SignaturesDataManager signaturesDataManager;

  public SignBufferRequestPresenter_MembersInjector(
      Context context,
      AnalyticsTracker analyticsTracker,
      RequestsDataManager requestsDataManager,
      SignaturesDataManager signaturesDataManager) {
    this.context = context;
    this.analyticsTracker = analyticsTracker;
    this.requestsDataManager = requestsDataManager;
    this.signaturesDataManager = signaturesDataManager;
  }

  /**
   * Writes directly to the presenter's package-private field, so this class must stay in the
   * presenter's package.
   */
  public static void injectContext(SignBufferRequestPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalyticsTracker(
      SignBufferRequestPresenter instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectRequestsDataManager(
      SignBufferRequestPresenter instance, RequestsDataManager requestsDataManager) {
    instance.requestsDataManager = requestsDataManager;
  }

  public static void injectSignaturesDataManager(
      SignBufferRequestPresenter instance, SignaturesDataManager signaturesDataManager) {
    instance.signaturesDataManager = signaturesDataManager;
  }
}
