/*
 * Writes five collaborators into an existing AuthDataManager: context, profile data manager, token
 * manager, user data manager and API service. One provider per dependency is stored at
 * construction. Each injectMembers call fetches a value from every provider and assigns it through
 * the matching static method. Those methods each set one field directly, so they also serve when
 * only a single dependency has to be set. They rely on those fields staying package-visible under
 * these names.
 */
package com.dorvilio.ukey.data.datamanagers.auth;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthDataManager_MembersInjector implements MembersInjector<AuthDataManager> {
  public static void injectContext(AuthDataManager instance, Context context) {
    instance.context = context;
  }

  public static void injectProfileDataManager(AuthDataManager instance, ProfileDataManager profileDataManager) {
    instance.profileDataManager = profileDataManager;
  }

  public static void injectTokenManager(AuthDataManager instance, AuthTokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }

  public static void injectUserDataManager(AuthDataManager instance, UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectApiService(AuthDataManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  private final Provider<Context> contextProvider;

  private final Provider<ProfileDataManager> profileDataManagerProvider;

  private final Provider<AuthTokenManager> tokenManagerProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  public AuthDataManager_MembersInjector(Provider<Context> contextProvider, Provider<ProfileDataManager> profileDataManagerProvider, Provider<AuthTokenManager> tokenManagerProvider, Provider<UserDataManager> userDataManagerProvider, Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.profileDataManagerProvider = profileDataManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Factory equal to the constructor; providers are kept, not called, so no dependency is obtained
   * until injection.
   */
  public static MembersInjector<AuthDataManager> create(Provider<Context> contextProvider, Provider<ProfileDataManager> profileDataManagerProvider, Provider<AuthTokenManager> tokenManagerProvider, Provider<UserDataManager> userDataManagerProvider, Provider<ApiService> apiServiceProvider) {
    return new AuthDataManager_MembersInjector(contextProvider, profileDataManagerProvider, tokenManagerProvider, userDataManagerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(AuthDataManager instance) {
    // The order here differs from the field order in AuthDataManager, but each assignment is
    // independent, so results do not depend on it; a throwing provider leaves the fields after it
    // unset.
    injectContext(instance, contextProvider.get());
    injectProfileDataManager(instance, profileDataManagerProvider.get());
    injectTokenManager(instance, tokenManagerProvider.get());
    injectUserDataManager(instance, userDataManagerProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }
}
