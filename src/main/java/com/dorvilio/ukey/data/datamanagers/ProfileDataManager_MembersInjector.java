/*
 * Injector for ProfileDataManager's three package-private fields: userDataManager, userRepository
 * and apiService. injectMembers takes one value from each held provider and hands it to the static
 * setter for that field, which assigns it directly.
 */
package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.local.repository.UserRepository;
import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDataManager_MembersInjector implements MembersInjector<ProfileDataManager> {
  /**
   * Usable without an injector instance, and the value is stored as passed, with no check.
   */
  public static void injectUserDataManager(ProfileDataManager instance,
      UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectUserRepository(ProfileDataManager instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectApiService(ProfileDataManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * Held for the injector's lifetime and queried on every injectMembers call.
   */
  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * The providers come in the order userDataManager, userRepository, apiService, which matches
   * create.
   */
  public ProfileDataManager_MembersInjector(Provider<UserDataManager> userDataManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<ApiService> apiServiceProvider) {
    this.userDataManagerProvider = userDataManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ProfileDataManager> create(Provider<UserDataManager> userDataManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<ApiService> apiServiceProvider) {
    return new ProfileDataManager_MembersInjector(userDataManagerProvider, userRepositoryProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ProfileDataManager instance) {
    // Fields are set in declaration order. If a provider's get() throws, the fields after it stay
    // unset.
    injectUserDataManager(instance, userDataManagerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }
}
