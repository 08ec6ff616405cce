/*
 * Fills the four injectable fields of a SignInPresenter from providers. injectMembers takes one
 * value from each provider per call, in the order context, authDataManager, userDataManager,
 * analyticsTracker, and assigns each value straight to its field. The static inject methods let a
 * caller set a single field from a value it already holds.
 */
package com.dorvilio.ukey.ui.screens.authorization.signin;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SignInPresenter's fields directly, so they must stay non-private.
 */
public final class SignInPresenter_MembersInjector implements MembersInjector<SignInPresenter> {
  /**
   * There is one provider per field, kept for the injector's lifetime and asked again on every
   * injectMembers call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AuthDataManager> authDataManagerProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SignInPresenter_MembersInjector(Provider<Context> contextProvider, Provider<AuthDataManager> authDataManagerProvider, Provider<UserDataManager> userDataManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.contextProvider = contextProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<SignInPresenter> create(Provider<Context> contextProvider, Provider<AuthDataManager> authDataManagerProvider, Provider<UserDataManager> userDataManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SignInPresenter_MembersInjector(contextProvider, authDataManagerProvider, userDataManagerProvider, analyticsTrackerProvider);
  }

  /**
   * Values are fetched at call time. A provider bound to a new object per request gives each
   * presenter its own instance, and a shared binding gives every presenter the same one.
   */
  @Override
  public void injectMembers(SignInPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectAuthDataManager(instance, authDataManagerProvider.get());
    injectUserDataManager(instance, userDataManagerProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  /**
   * The value is not checked, so passing null leaves the field null for the presenter to meet
   * later.
   */
  public static void injectContext(SignInPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAuthDataManager(SignInPresenter instance, AuthDataManager authDataManager) {
    instance.authDataManager = authDataManager;
  }

  public static void injectUserDataManager(SignInPresenter instance, UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectAnalyticsTracker(SignInPresenter instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
