/*
 * Injector that fills CAProviderDataManager's repository and apiService fields from two providers.
 * The static methods write the package-private fields directly, and injectMembers drives them with
 * one get() per provider.
 */
package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.data.local.repository.CAProviderRepository;
import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CAProviderDataManager_MembersInjector implements MembersInjector<CAProviderDataManager> {
  public static void injectRepository(CAProviderDataManager instance, CAProviderRepository repository) {
    instance.repository = repository;
  }

  public static void injectApiService(CAProviderDataManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * Kept for the injector's lifetime and queried on every injectMembers call.
   */
  private final Provider<CAProviderRepository> repositoryProvider;

  private final Provider<ApiService> apiServiceProvider;

  public CAProviderDataManager_MembersInjector(Provider<CAProviderRepository> repositoryProvider, Provider<ApiService> apiServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<CAProviderDataManager> create(Provider<CAProviderRepository> repositoryProvider, Provider<ApiService> apiServiceProvider) {
    return new CAProviderDataManager_MembersInjector(repositoryProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(CAProviderDataManager instance) {
    // The repository is set before apiService. Each get() is called anew per injection, so whether
    // the objects are shared between managers depends on the provider bindings.
    injectRepository(instance, repositoryProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }
}
