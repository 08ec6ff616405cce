/*
 * Builds SyncDataManager values from two dependencies: at each request it takes a Context and an
 * ApiService from their providers and passes both to DataModule.createSyncDataManager, whose
 * result must be non-null. The module and both providers are set once in the constructor and
 * shared by every call.
 */
package com.dorvilio.ukey.configuration.injection.module;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.sync.SyncDataManager;
import com.dorvilio.ukey.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSyncDataManagerFactory implements Factory<SyncDataManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  /**
   * Held as a Provider, like the Context, so the ApiService is looked up only when a manager is
   * requested.
   */
  private final Provider<ApiService> apiServiceProvider;

  public DataModule_ProvideSyncDataManagerFactory(DataModule module,
      Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call repeats the full chain, querying both providers and the module method again.
   */
  @Override
  public SyncDataManager get() {
    return provideInstance(module, contextProvider, apiServiceProvider);
  }

  public static DataModule_ProvideSyncDataManagerFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    return new DataModule_ProvideSyncDataManagerFactory(module, contextProvider, apiServiceProvider);
  }

  /**
   * Java evaluates arguments left to right, so the Context provider runs before the ApiService
   * provider, and both run before the module method; a failure in either provider stops the call
   * before createSyncDataManager.
   */
  public static SyncDataManager provideInstance(DataModule module,
      Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    return proxyProvideSyncDataManager(module, contextProvider.get(), apiServiceProvider.get());
  }

  /**
   * Takes already-resolved dependencies; a null from the module throws NullPointerException with
   * the message below.
   */
  public static SyncDataManager proxyProvideSyncDataManager(DataModule instance, Context context,
      ApiService apiService) {
    return Preconditions.checkNotNull(instance.createSyncDataManager(context, apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
