package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.local.repository.UserRepository;
import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

public final class ProfileDataManager_MembersInjector implements MembersInjector<ProfileDataManager> {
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
}
