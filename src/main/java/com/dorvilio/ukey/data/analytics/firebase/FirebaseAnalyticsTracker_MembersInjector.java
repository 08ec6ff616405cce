/*
 * Injector that fills FirebaseAnalyticsTracker's context field. injectMembers takes one Context
 * from the provider on each call and passes it to the static injectContext, which sets the
 * package-private field directly.
 */
package com.dorvilio.ukey.data.analytics.firebase;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseAnalyticsTracker_MembersInjector implements MembersInjector<FirebaseAnalyticsTracker> {
  public static void injectContext(FirebaseAnalyticsTracker instance, Context context) {
    instance.context = context;
  }

  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsTracker_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<FirebaseAnalyticsTracker> create(Provider<Context> contextProvider) {
    return new FirebaseAnalyticsTracker_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(FirebaseAnalyticsTracker instance) {
    // get() runs on every injection, so each tracker receives whatever the bound provider yields
    // at that moment.
    injectContext(instance, contextProvider.get());
  }
}
