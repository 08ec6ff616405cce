/*
 * Fills the five injected fields of a KeySelectorPresenter in two ways: static inject methods that
 * each set one field from a given value, and injectMembers, which sets all five from the providers
 * passed to the constructor. The fields are package-visible or protected, which lets this class in
 * the same package assign them directly.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeySelectorPresenter_MembersInjector
    implements MembersInjector<KeySelectorPresenter> {

  /**
   * Each static setter assigns exactly one field and does no null check, so a null value is stored
   * as given.
   */
  public static void injectContext(KeySelectorPresenter instance, Context contextInjectMe) {
    instance.context = contextInjectMe;
  }

  public static void injectCaProviderDataManager(
      KeySelectorPresenter instance, CAProviderDataManager caProviderDataManager) {
    instance.caProviderDataManager = caProviderDataManager;
  }

  public static void injectFingerprintAccessDataManager(
      KeySelectorPresenter instance, FingerprintAccessDataManager fingerprintAccessDataManager) {
    instance.fingerprintAccessDataManager = fingerprintAccessDataManager;
  }

  public static void injectCloudKeysDataManager(
      KeySelectorPresenter instance, CloudKeysDataManager cloudKeysDataManager) {
    instance.cloudKeysDataManager = cloudKeysDataManager;
  }

  public static void injectKeysDataManager(
      KeySelectorPresenter instance, KeysDataManager keysDataManager) {
    instance.keysDataManager = keysDataManager;
  }

  /**
   * Providers rather than instances: a value is requested from each one every time injectMembers
   * runs, so the binding's scope decides whether presenters share an instance.
   */
  private final Provider<Context> contextInjectMeProvider;
  private final Provider<CAProviderDataManager> caProviderDataManagerProvider;
  private final Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider;
  private final Provider<CloudKeysDataManager> cloudKeysDataManagerProvider;
  private final Provider<KeysDataManager> keysDataManagerProvider;

  public KeySelectorPresenter_MembersInjector(
      Provider<Context> contextInjectMeProvider,
      Provider<CAProviderDataManager> caProviderDataManagerProvider,
      Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider,
      Provider<CloudKeysDataManager> cloudKeysDataManagerProvider,
      Provider<KeysDataManager> keysDataManagerProvider) {
    // These null checks use assert, so they run only when assertions are enabled; otherwise a null
    // provider is stored and fails later at injectMembers.
    assert contextInjectMeProvider != null;
    this.contextInjectMeProvider = contextInjectMeProvider;
    assert caProviderDataManagerProvider != null;
    this.caProviderDataManagerProvider = caProviderDataManagerProvider;
    assert fingerprintAccessDataManagerProvider != null;
    this.fingerprintAccessDataManagerProvider = fingerprintAccessDataManagerProvider;
    assert cloudKeysDataManagerProvider != null;
    this.cloudKeysDataManagerProvider = cloudKeysDataManagerProvider;
    assert keysDataManagerProvider != null;
    this.keysDataManagerProvider = keysDataManagerProvider;
  }

  @Override
  public void injectMembers(KeySelectorPresenter instance) {
    // A null presenter is rejected up front with NullPointerException before any provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextInjectMeProvider.get();
    instance.caProviderDataManager = caProviderDataManagerProvider.get();
    instance.fingerprintAccessDataManager = fingerprintAccessDataManagerProvider.get();
    instance.cloudKeysDataManager = cloudKeysDataManagerProvider.get();
    instance.keysDataManager = keysDataManagerProvider.get();
  }
}
