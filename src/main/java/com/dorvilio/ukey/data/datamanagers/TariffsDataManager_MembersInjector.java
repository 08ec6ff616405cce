package com.dorvilio.ukey.data.datamanagers;

import android.content.Context;

import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

/**
 * Assigns fields directly, so the context and apiService fields of TariffsDataManager must stay
 * non-private.
 */
public final class TariffsDataManager_MembersInjector implements MembersInjector<TariffsDataManager> {
  public static void injectContext(TariffsDataManager instance, Context context) {
    instance.context = context;
  }

  public static void injectApiService(TariffsDataManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
