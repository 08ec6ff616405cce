/*
 * Injector that fills the nine package-private fields of DataManager. Each field has a static
 * inject method that assigns it directly, and a provider is held for each field. injectMembers
 * asks every provider for one value and passes it to the matching static method. The constructor
 * and the create factory take the providers in the same fixed order.
 */
package com.dorvilio.ukey.data.datamanagers;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.local.PreferenceHelper;
import com.dorvilio.ukey.data.local.repository.LocalDatabase;
import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataManager_MembersInjector implements MembersInjector<DataManager> {
  /**
   * The static setters need no injector instance, and they store the value as given, null
   * included, with no checks.
   */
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

  /**
   * This is the PreferenceHelper that DataManager uses to read and write the cached API version.
   */
  public static void injectPreferences(DataManager instance, PreferenceHelper preferences) {
    instance.preferences = preferences;
  }

  public static void injectDatabase(DataManager instance, LocalDatabase database) {
    instance.database = database;
  }

  /**
   * This is the ApiService that getBaseUrl and fetchApiVersion call on DataManager.
   */
  public static void injectApiService(DataManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * One provider per injected field, fixed at construction and queried anew on every injectMembers
   * call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CAProviderDataManager> caProviderDataManagerProvider;

  private final Provider<ProfileDataManager> profileDataManagerProvider;

  private final Provider<RequestsDataManager> requestsDataManagerProvider;

  private final Provider<KeysDataManager> keysDataManagerProvider;

  private final Provider<SignaturesDataManager> signaturesDataManagerProvider;

  private final Provider<PreferenceHelper> preferencesProvider;

  private final Provider<LocalDatabase> databaseProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * The providers come in this order: context, the CA provider manager, then the profile,
   * requests, keys and signatures managers, then preferences, database and the API service. create
   * passes them through in the same order.
   */
  public DataManager_MembersInjector(Provider<Context> contextProvider, Provider<CAProviderDataManager> caProviderDataManagerProvider, Provider<ProfileDataManager> profileDataManagerProvider, Provider<RequestsDataManager> requestsDataManagerProvider, Provider<KeysDataManager> keysDataManagerProvider, Provider<SignaturesDataManager> signaturesDataManagerProvider, Provider<PreferenceHelper> preferencesProvider, Provider<LocalDatabase> databaseProvider, Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.caProviderDataManagerProvider = caProviderDataManagerProvider;
    this.profileDataManagerProvider = profileDataManagerProvider;
    this.requestsDataManagerProvider = requestsDataManagerProvider;
    this.keysDataManagerProvider = keysDataManagerProvider;
    this.signaturesDataManagerProvider = signaturesDataManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Factory that only calls the constructor and returns the injector typed as
   * MembersInjector<DataManager>.
   */
  public static MembersInjector<DataManager> create(Provider<Context> contextProvider, Provider<CAProviderDataManager> caProviderDataManagerProvider, Provider<ProfileDataManager> profileDataManagerProvider, Provider<RequestsDataManager> requestsDataManagerProvider, Provider<KeysDataManager> keysDataManagerProvider, Provider<SignaturesDataManager> signaturesDataManagerProvider, Provider<PreferenceHelper> preferencesProvider, Provider<LocalDatabase> databaseProvider, Provider<ApiService> apiServiceProvider) {
    return new DataManager_MembersInjector(contextProvider, caProviderDataManagerProvider, profileDataManagerProvider, requestsDataManagerProvider, keysDataManagerProvider, signaturesDataManagerProvider, preferencesProvider, databaseProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(DataManager instance) {
    // Fields are set in this sequence, context first and apiService last. Each get() runs once per
    // call, so whether the managers are new or shared objects is decided by the provider bindings.
    // If a provider throws, the fields after it stay unset.
    injectContext(instance, contextProvider.get());
    injectCaProviderDataManager(instance, caProviderDataManagerProvider.get());
    injectProfileDataManager(instance, profileDataManagerProvider.get());
    injectRequestsDataManager(instance, requestsDataManagerProvider.get());
    injectKeysDataManager(instance, keysDataManagerProvider.get());
    injectSignaturesDataManager(instance, signaturesDataManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }
}
