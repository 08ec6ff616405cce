package com.dorvilio.ukey.ui.screens.cabinet.key.add.generate;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeyGeneratorManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

public final class GenerateKeyPresenter_MembersInjector implements MembersInjector<GenerateKeyPresenter> {
  /**
   * No null check is made, so whatever value is passed is stored.
   */
  public static void injectContext(GenerateKeyPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalyticsTracker(
      GenerateKeyPresenter instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectProfileDataManager(
      GenerateKeyPresenter instance, ProfileDataManager profileDataManager) {
    instance.profileDataManager = profileDataManager;
  }

  public static void injectFingerprintAccessDataManager(
      GenerateKeyPresenter instance,
      FingerprintAccessDataManager fingerprintAccessDataManager) {
    instance.fingerprintAccessDataManager = fingerprintAccessDataManager;
  }

  public static void injectKeyGeneratorManager(
      GenerateKeyPresenter instance, KeyGeneratorManager keyGeneratorManager) {
    instance.keyGeneratorManager = keyGeneratorManager;
  }

  public static void injectKeysDataManager(
      GenerateKeyPresenter instance, KeysDataManager keysDataManager) {
    instance.keysDataManager = keysDataManager;
  }
}
