package com.dorvilio.ukey.data.datamanagers.auth;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

/**
 * Sets each dependency by direct field access, so the five injected fields of AuthDataManager must
 * stay non-private; renaming one means changing its method here.
 */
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
}
