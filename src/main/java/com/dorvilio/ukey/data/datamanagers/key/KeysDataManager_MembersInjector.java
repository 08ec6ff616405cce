/*
 * Fills the dependencies of an existing KeysDataManager. injectMembers asks each of the seven
 * providers for a value, and a matching static setter assigns it straight to a field of the
 * instance, so those fields must stay reachable from this package. Each setter can also be called
 * on its own to set a single dependency.
 */
package com.dorvilio.ukey.data.datamanagers.key;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.local.repository.KeyRepository;
import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Setter-style injector: each static set method writes one package-private field of
 * KeysDataManager.
 */
public final class KeysDataManager_MembersInjector implements MembersInjector<KeysDataManager> {
  /**
   * Providers are held instead of values, so every injectMembers call asks each one again; whether
   * it returns the same object each time depends on the provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider;

  private final Provider<CloudKeysDataManager> cloudKeysDataManagerProvider;

  private final Provider<KeyFileManager> keyFileManagerProvider;

  private final Provider<KeyRepository> keyRepositoryProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Takes the seven providers in the same order as create and the fields. None is checked for null
   * here, so a null provider fails only when injectMembers calls get on it.
   */
  public KeysDataManager_MembersInjector(Provider<Context> contextProvider, Provider<UserDataManager> userDataManagerProvider, Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider, Provider<CloudKeysDataManager> cloudKeysDataManagerProvider, Provider<KeyFileManager> keyFileManagerProvider, Provider<KeyRepository> keyRepositoryProvider, Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.fingerprintAccessDataManagerProvider = fingerprintAccessDataManagerProvider;
    this.cloudKeysDataManagerProvider = cloudKeysDataManagerProvider;
    this.keyFileManagerProvider = keyFileManagerProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Factory with the same parameter order as the constructor; it adds nothing else.
   */
  public static MembersInjector<KeysDataManager> create(Provider<Context> contextProvider, Provider<UserDataManager> userDataManagerProvider, Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider, Provider<CloudKeysDataManager> cloudKeysDataManagerProvider, Provider<KeyFileManager> keyFileManagerProvider, Provider<KeyRepository> keyRepositoryProvider, Provider<ApiService> apiServiceProvider) {
    return new KeysDataManager_MembersInjector(contextProvider, userDataManagerProvider, fingerprintAccessDataManagerProvider, cloudKeysDataManagerProvider, keyFileManagerProvider, keyRepositoryProvider, apiServiceProvider);
  }

  /**
   * Runs the setters in a fixed order with one provider get per dependency. A provider that throws
   * stops the run and leaves the later fields unset.
   */
  @Override
  public void injectMembers(KeysDataManager instance) {
    setContext(instance, contextProvider.get());
    setUserDataManager(instance, userDataManagerProvider.get());
    setFingerprintAccessDataManager(instance, fingerprintAccessDataManagerProvider.get());
    setCloudKeysDataManager(instance, cloudKeysDataManagerProvider.get());
    setKeyFileManager(instance, keyFileManagerProvider.get());
    setKeyRepository(instance, keyRepositoryProvider.get());
    setApiService(instance, apiServiceProvider.get());
  }

  /**
   * Direct field write with no check; a null context is stored as is.
   */
  public static void setContext(KeysDataManager instance, Context context) {
    instance.context = context;
  }

  public static void setUserDataManager(KeysDataManager instance, UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void setFingerprintAccessDataManager(KeysDataManager instance, FingerprintAccessDataManager fingerprintAccessDataManager) {
    instance.fingerprintAccessDataManager = fingerprintAccessDataManager;
  }

  public static void setCloudKeysDataManager(KeysDataManager instance, CloudKeysDataManager cloudKeysDataManager) {
    instance.cloudKeysDataManager = cloudKeysDataManager;
  }

  public static void setKeyFileManager(KeysDataManager instance, KeyFileManager keyFileManager) {
    instance.keyFileManager = keyFileManager;
  }

  public static void setKeyRepository(KeysDataManager instance, KeyRepository keyRepository) {
    instance.keyRepository = keyRepository;
  }

  /**
   * Last of the seven setters; like the others, it overwrites any value already in the field.
   */
  public static void setApiService(KeysDataManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
