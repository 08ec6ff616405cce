/*
 * Fills the four dependency fields of an already constructed RequestsDataManager. The constructor
 * or create stores one provider per dependency. Each injectMembers call then asks every provider
 * for a value and writes it through the static methods, which can also be called alone to set a
 * single field. Because those methods assign the fields directly, the fields must stay visible to
 * this package under these names and types.
 */
package com.dorvilio.ukey.data.datamanagers;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.local.repository.RequestRepository;
import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestsDataManager_MembersInjector implements MembersInjector<RequestsDataManager> {
  public static void injectContext(RequestsDataManager instance, Context context) {
    instance.context = context;
  }

  public static void injectUserDataManager(RequestsDataManager instance, UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectRequestRepository(RequestsDataManager instance, RequestRepository requestRepository) {
    instance.requestRepository = requestRepository;
  }

  public static void injectApiService(RequestsDataManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  private final Provider<Context> contextProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<RequestRepository> requestRepositoryProvider;

  private final Provider<ApiService> apiServiceProvider;

  public RequestsDataManager_MembersInjector(Provider<Context> contextProvider, Provider<UserDataManager> userDataManagerProvider, Provider<RequestRepository> requestRepositoryProvider, Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Same as the constructor: providers are only stored, not called, so a null provider fails only
   * later, inside injectMembers.
   */
  public static MembersInjector<RequestsDataManager> create(Provider<Context> contextProvider, Provider<UserDataManager> userDataManagerProvider, Provider<RequestRepository> requestRepositoryProvider, Provider<ApiService> apiServiceProvider) {
    return new RequestsDataManager_MembersInjector(contextProvider, userDataManagerProvider, requestRepositoryProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(RequestsDataManager instance) {
    // Runs in the order context, user data manager, request repository, API service, calling each
    // provider's get once per injection; a provider that throws leaves the later fields unset.
    injectContext(instance, contextProvider.get());
    injectUserDataManager(instance, userDataManagerProvider.get());
    injectRequestRepository(instance, requestRepositoryProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }
}
