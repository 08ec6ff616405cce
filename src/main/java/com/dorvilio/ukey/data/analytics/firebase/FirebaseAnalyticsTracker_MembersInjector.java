package com.dorvilio.ukey.data.analytics.firebase;

import android.content.Context;

import dagger.MembersInjector;

/**
 * Writes the context straight into the field, which is why that field is not private.
 */
public final class FirebaseAnalyticsTracker_MembersInjector implements MembersInjector<FirebaseAnalyticsTracker> {
  public static void injectContext(FirebaseAnalyticsTracker instance, Context context) {
    instance.context = context;
  }
}
