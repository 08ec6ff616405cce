/*
 * Builds ConfigDataManager values by first pulling a PreferenceHelper from its provider and then
 * handing it to DataModule.createConfigDataManager, rejecting a null result. The module and the
 * provider are fixed at construction and shared by every call.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.ConfigDataManager;
import com.dorvilio.ukey.data.local.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideConfigDataManagerFactory implements Factory<ConfigDataManager> {
  private final DataModule module;

  /**
   * Source of the PreferenceHelper passed to the module; it is held as a Provider and queried only
   * when a value is requested, not when the factory is built.
   */
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public DataModule_ProvideConfigDataManagerFactory(DataModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  /**
   * Each call goes through provideInstance, so the helper provider and the module method both run
   * again every time.
   */
  @Override
  public ConfigDataManager get() {
    return provideInstance(module, preferenceHelperProvider);
  }

  public static DataModule_ProvideConfigDataManagerFactory create(DataModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new DataModule_ProvideConfigDataManagerFactory(module, preferenceHelperProvider);
  }

  /**
   * Resolves the PreferenceHelper before calling the module, so a failure inside that provider
   * stops the call before createConfigDataManager runs.
   */
  public static ConfigDataManager provideInstance(DataModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return proxyProvideConfigDataManager(module, preferenceHelperProvider.get());
  }

  /**
   * Takes an already-resolved helper; a null from the module throws NullPointerException with the
   * message below.
   */
  public static ConfigDataManager proxyProvideConfigDataManager(DataModule instance,
      PreferenceHelper preferenceHelper) {
    return Preconditions.checkNotNull(instance.createConfigDataManager(preferenceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
