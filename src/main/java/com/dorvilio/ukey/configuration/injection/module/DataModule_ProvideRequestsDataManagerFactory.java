/*
 * Supplies RequestsDataManager objects by forwarding to DataModule.createRequestsDataManager and
 * rejecting a null result.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideRequestsDataManagerFactory implements Factory<RequestsDataManager> {
  private final DataModule module;

  public DataModule_ProvideRequestsDataManagerFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Every request goes back to the module, since this class holds no instance of the manager.
   */
  @Override
  public RequestsDataManager get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideRequestsDataManagerFactory create(DataModule module) {
    return new DataModule_ProvideRequestsDataManagerFactory(module);
  }

  public static RequestsDataManager provideInstance(DataModule module) {
    return proxyProvideRequestsDataManager(module);
  }

  /**
   * Callable without a factory object; a null from createRequestsDataManager throws
   * NullPointerException carrying the message below, so no null is injected.
   */
  public static RequestsDataManager proxyProvideRequestsDataManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.createRequestsDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
