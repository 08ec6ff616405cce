/*
 * Builds a FingerprintAccessDataManager on each get(). It first pulls a Context from the supplied
 * provider, then passes that Context to AndroidModule.createFingerprintAccessDataManager and
 * null-checks the result.
 */
package com.dorvilio.ukey.configuration.injection.module;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideFingerprintDataManagerFactory implements Factory<FingerprintAccessDataManager> {
  private final AndroidModule module;

  /**
   * Queried again on every get(), so the Context used is whatever this provider returns at that
   * moment, not one captured at construction.
   */
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideFingerprintDataManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintAccessDataManager get() {
    return provide(module, contextProvider);
  }

  public static AndroidModule_ProvideFingerprintDataManagerFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideFingerprintDataManagerFactory(module, contextProvider);
  }

  public static FingerprintAccessDataManager provide(
      AndroidModule instance, Provider<Context> contextProvider) {
    return proxyProvideFingerprintDataManager(instance, contextProvider.get());
  }

  public static FingerprintAccessDataManager proxyProvideFingerprintDataManager(
      AndroidModule instance, Context context) {
    // createFingerprintAccessDataManager always returns a new object, so this null check cannot
    // fire for it, and each call yields a distinct instance.
    return Preconditions.checkNotNull(instance.createFingerprintAccessDataManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
