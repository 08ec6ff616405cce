/*
 * Dagger factory that builds a new PreferenceHelper on each get, taking the Context from the
 * supplied provider at that moment.
 */
package com.dorvilio.ukey.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceHelper_Factory implements Factory<PreferenceHelper> {
  private final Provider<Context> contextProvider;

  public PreferenceHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceHelper get() {
    return newInstance(contextProvider);
  }

  public static PreferenceHelper_Factory create(Provider<Context> contextProvider) {
    return new PreferenceHelper_Factory(contextProvider);
  }

  /**
   * Calls contextProvider.get() itself, so the Context is fetched anew for each instance.
   */
  public static PreferenceHelper newInstance(Provider<Context> contextProvider) {
    return new PreferenceHelper(contextProvider.get());
  }
}
