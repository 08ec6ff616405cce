package com.dorvilio.ukey.ui.screens.cabinet.key.add.cloud;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

/**
 * Each method writes one presenter field directly, which is why those fields are package-private.
 */
public final class AddCloudKeyPresenter_MembersInjector implements MembersInjector<AddCloudKeyPresenter> {
  /**
   * No checks are made here; whatever the component provides is stored as is.
   */
  public static void injectContext(AddCloudKeyPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalyticsTracker(AddCloudKeyPresenter instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectFingerprintAccessDataManager(AddCloudKeyPresenter instance,
      FingerprintAccessDataManager fingerprintAccessDataManager) {
    instance.fingerprintAccessDataManager = fingerprintAccessDataManager;
  }

  public static void injectCloudKeysDataManager(AddCloudKeyPresenter instance,
      CloudKeysDataManager cloudKeysDataManager) {
    instance.cloudKeysDataManager = cloudKeysDataManager;
  }

  public static void injectKeysDataManager(AddCloudKeyPresenter instance,
      KeysDataManager keysDataManager) {
    instance.keysDataManager = keysDataManager;
  }
}
