/*
 * Supplies CAProviderDataManager objects to the injection graph by calling
 * DataModule.createCAProviderDataManager and rejecting a null result.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideCaProviderDataManagerFactory implements Factory<CAProviderDataManager> {
  private final DataModule module;

  public DataModule_ProvideCaProviderDataManagerFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Every call goes back to the module's create method, because this class keeps no cached
   * instance of its own.
   */
  @Override
  public CAProviderDataManager get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideCaProviderDataManagerFactory create(DataModule module) {
    return new DataModule_ProvideCaProviderDataManagerFactory(module);
  }

  public static CAProviderDataManager provideInstance(DataModule module) {
    return proxyProvideCaProviderDataManager(module);
  }

  /**
   * Static, so a caller holding only a module can get the value without a factory object; a null
   * from the module throws NullPointerException with the message below.
   */
  public static CAProviderDataManager proxyProvideCaProviderDataManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.createCAProviderDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
