package com.dorvilio.ukey.data.datamanagers;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.local.PreferenceHelper;
import com.dorvilio.ukey.data.local.repository.LocalDatabase;
import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

public final class DataManager_MembersInjector implements MembersInjector<DataManager> {
  public static void injectContext(DataManager instance, Context context) {
    instance.context = context;
  }

  public static void injectCaProviderDataManager(DataManager instance,
      CAProviderDataManager caProviderDataManager) {
    instance.caProviderDataManager = caProviderDataManager;
  }

  public static void injectProfileDataManager(DataManager instance,
      ProfileDataManager profileDataManager) {
    instance.profileDataManager = profileDataManager;
  }

  public static void injectRequestsDataManager(DataManager instance,
      RequestsDataManager requestsDataManager) {
    instance.requestsDataManager = requestsDataManager;
  }

  public static void injectKeysDataManager(DataManager instance, KeysDataManager keysDataManager) {
    instance.keysDataManager = keysDataManager;
  }

  public static void injectSignaturesDataManager(DataManager instance,
      SignaturesDataManager signaturesDataManager) {
    instance.signaturesDataManager = signaturesDataManager;
  }

  public static void injectPreferences(DataManager instance, PreferenceHelper preferences) {
    instance.preferences = preferences;
  }

  public static void injectDatabase(DataManager instance, LocalDatabase database) {
    instance.database = database;
  }

  public static void injectApiService(DataManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
