/*
 * Writes the context and API service into an existing TariffsDataManager. Providers are stored at
 * construction, and each injectMembers call takes a fresh value from both. The static methods
 * assign one field each, directly, so those fields must stay package-visible under these names.
 */
package com.dorvilio.ukey.data.datamanagers;

import android.content.Context;

import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TariffsDataManager_MembersInjector implements MembersInjector<TariffsDataManager> {
  public static void injectContext(TariffsDataManager instance, Context context) {
    instance.context = context;
  }

  public static void injectApiService(TariffsDataManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  public TariffsDataManager_MembersInjector(Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TariffsDataManager> create(Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    return new TariffsDataManager_MembersInjector(contextProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(TariffsDataManager instance) {
    // Context is set first, then the API service; if the context provider throws, the API service
    // stays unset.
    injectContext(instance, contextProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }
}
