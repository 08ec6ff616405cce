/*
 * Fills KeyDetailsPresenter's four injected data manager fields from Dagger providers. The
 * providers are stored once at construction. On each injectMembers call, every provider is asked
 * for an instance in a fixed order, and each instance goes to its matching static setter. The
 * static setters can also be called on their own to assign a single field. The fields are written
 * directly, so this class has to live in the presenter's package.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.details;

import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyDetailsPresenter_MembersInjector implements MembersInjector<KeyDetailsPresenter> {
  public KeyDetailsPresenter_MembersInjector(Provider<KeysDataManager> keysDataManagerProvider,
      Provider<SignaturesDataManager> signaturesDataManagerProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider) {
    this.keysDataManagerProvider = keysDataManagerProvider;
    this.signaturesDataManagerProvider = signaturesDataManagerProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.fingerprintAccessDataManagerProvider = fingerprintAccessDataManagerProvider;
  }

  @Override
  public void injectMembers(KeyDetailsPresenter instance) {
    // Each call asks every provider again, so whether the presenter receives a shared or a new
    // instance depends on how the provider is scoped.
    injectKeysDataManager(instance, keysDataManagerProvider.get());
    injectSignaturesDataManager(instance, signaturesDataManagerProvider.get());
    injectAuthDataManager(instance, authDataManagerProvider.get());
    injectFingerprintAccessDataManager(instance, fingerprintAccessDataManagerProvider.get());
  }

  private final Provider<KeysDataManager> keysDataManagerProvider;

  private final Provider<SignaturesDataManager> signaturesDataManagerProvider;

  private final Provider<AuthDataManager> authDataManagerProvider;

  private final Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider;

  public static void injectKeysDataManager(KeyDetailsPresenter instance, KeysDataManager keysDataManager) {
    instance.keysDataManager = keysDataManager;
  }

  public static void injectSignaturesDataManager(KeyDetailsPresenter instance,
      SignaturesDataManager signaturesDataManager) {
    instance.signaturesDataManager = signaturesDataManager;
  }

  public static void injectAuthDataManager(KeyDetailsPresenter instance,
      AuthDataManager authDataManager) {
    instance.authDataManager = authDataManager;
  }

  public static void injectFingerprintAccessDataManager(KeyDetailsPresenter instance,
      FingerprintAccessDataManager fingerprintAccessDataManager) {
    instance.fingerprintAccessDataManager = fingerprintAccessDataManager;
  }
}
