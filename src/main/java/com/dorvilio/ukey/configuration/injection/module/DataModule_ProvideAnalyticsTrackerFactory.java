/*
 * Adapts DataModule.createAnalyticsTracker to Factory<AnalyticsTracker>. Consumers see only the
 * interface, while a FirebaseAnalyticsTracker is what gets built.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final DataModule module;

  public DataModule_ProvideAnalyticsTrackerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsTracker get() {
    return provide(module);
  }

  public static DataModule_ProvideAnalyticsTrackerFactory create(DataModule module) {
    return new DataModule_ProvideAnalyticsTrackerFactory(module);
  }

  public static AnalyticsTracker provide(DataModule instance) {
    return proxyProvideAnalyticsTracker(instance);
  }

  public static AnalyticsTracker proxyProvideAnalyticsTracker(DataModule instance) {
    // The module returns a new FirebaseAnalyticsTracker on each call, so the null check never
    // fires and this factory reuses no instance.
    return Preconditions.checkNotNull(instance.createAnalyticsTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
