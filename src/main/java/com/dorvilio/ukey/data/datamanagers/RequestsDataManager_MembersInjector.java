package com.dorvilio.ukey.data.datamanagers;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.local.repository.RequestRepository;
import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

/**
 * Writes each dependency straight into a RequestsDataManager field, so those four fields must stay
 * non-private and keep these names and types.
 */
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
}
