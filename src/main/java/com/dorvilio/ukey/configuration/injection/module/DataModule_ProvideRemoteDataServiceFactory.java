/*
 * Supplies the ApiService binding by calling DataModule.createApiService, even though the factory
 * is named after a remote data service, and rejecting a null result.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideRemoteDataServiceFactory implements Factory<ApiService> {
  private final DataModule module;

  public DataModule_ProvideRemoteDataServiceFactory(DataModule module) {
    this.module = module;
  }

  /**
   * No instance is stored, so every call reaches the module's createApiService again.
   */
  @Override
  public ApiService get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideRemoteDataServiceFactory create(DataModule module) {
    return new DataModule_ProvideRemoteDataServiceFactory(module);
  }

  public static ApiService provideInstance(DataModule module) {
    return proxyProvideRemoteDataService(module);
  }

  /**
   * Static route to the module method; a null return throws NullPointerException with the message
   * below.
   */
  public static ApiService proxyProvideRemoteDataService(DataModule instance) {
    return Preconditions.checkNotNull(instance.createApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
