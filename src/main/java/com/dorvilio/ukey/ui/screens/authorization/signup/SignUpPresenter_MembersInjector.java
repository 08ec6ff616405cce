/*
 * Fills the three injected fields of SignUpPresenter from providers, calling get once per field on
 * each injectMembers call. The static inject methods perform the same single assignments when a
 * value is already at hand, and injectMembers uses them in the order context, analytics tracker,
 * auth data manager. The presenter's constructor triggers this through the application component.
 */
package com.dorvilio.ukey.ui.screens.authorization.signup;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpPresenter_MembersInjector implements MembersInjector<SignUpPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AuthDataManager> authDataManagerProvider;

  public SignUpPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AuthDataManager> authDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.authDataManagerProvider = authDataManagerProvider;
  }

  @Override
  public void injectMembers(SignUpPresenter instance) {
    // Each get happens at injection time, so the providers' own scoping decides whether presenters
    // share these instances.
    injectContext(instance, contextProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectAuthDataManager(instance, authDataManagerProvider.get());
  }

  public static void injectContext(SignUpPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalyticsTracker(SignUpPresenter instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectAuthDataManager(SignUpPresenter instance, AuthDataManager authDataManager) {
    instance.authDataManager = authDataManager;
  }
}
