/*
 * Hands out CAProviderRepository instances by delegating to DataModule.createCAProviderRepository
 * and refusing a null return.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.local.repository.CAProviderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideCaProviderRepositoryFactory implements Factory<CAProviderRepository> {
  private final DataModule module;

  public DataModule_ProvideCaProviderRepositoryFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so each call asks the module again; whether that yields a new
   * repository depends on the module method.
   */
  @Override
  public CAProviderRepository get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideCaProviderRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideCaProviderRepositoryFactory(module);
  }

  public static CAProviderRepository provideInstance(DataModule module) {
    return proxyProvideCaProviderRepository(module);
  }

  /**
   * Preconditions.checkNotNull turns a null from the module into a NullPointerException carrying
   * the message, so injected fields never receive null.
   */
  public static CAProviderRepository proxyProvideCaProviderRepository(DataModule instance) {
    return Preconditions.checkNotNull(instance.createCAProviderRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
