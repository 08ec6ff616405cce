/*
 * Provides RequestRepository instances by delegating to DataModule.createRequestRepository and
 * refusing a null return.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.local.repository.RequestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideRequestRepositoryFactory implements Factory<RequestRepository> {
  private final DataModule module;

  public DataModule_ProvideRequestRepositoryFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Each call runs the module method again, because this factory caches nothing.
   */
  @Override
  public RequestRepository get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideRequestRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideRequestRepositoryFactory(module);
  }

  public static RequestRepository provideInstance(DataModule module) {
    return proxyProvideRequestRepository(module);
  }

  /**
   * Static so it can be called with only a module; a null from createRequestRepository throws
   * NullPointerException with the message below.
   */
  public static RequestRepository proxyProvideRequestRepository(DataModule instance) {
    return Preconditions.checkNotNull(instance.createRequestRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
