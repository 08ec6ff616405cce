package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.data.local.repository.CAProviderRepository;
import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

public final class CAProviderDataManager_MembersInjector implements MembersInjector<CAProviderDataManager> {
  public static void injectRepository(CAProviderDataManager instance, CAProviderRepository repository) {
    instance.repository = repository;
  }

  public static void injectApiService(CAProviderDataManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
