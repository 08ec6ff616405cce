/*
 * Fills AddCloudKeyPresenter's five package-visible dependency fields. An instance holds a
 * Provider for each dependency. injectMembers takes one value from every provider and assigns it
 * through the matching static inject method, always in the same order. The static methods can also
 * be called alone to set a single field.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.cloud;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCloudKeyPresenter_MembersInjector implements MembersInjector<AddCloudKeyPresenter> {
  /**
   * These static setters just assign a field. They do no null check and no copying.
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

  /**
   * Each Provider is asked for its value anew on every injectMembers call, so whether instances
   * are shared depends on the providers passed in.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider;

  private final Provider<CloudKeysDataManager> cloudKeysDataManagerProvider;

  private final Provider<KeysDataManager> keysDataManagerProvider;

  public AddCloudKeyPresenter_MembersInjector(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider, Provider<CloudKeysDataManager> cloudKeysDataManagerProvider, Provider<KeysDataManager> keysDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.fingerprintAccessDataManagerProvider = fingerprintAccessDataManagerProvider;
    this.cloudKeysDataManagerProvider = cloudKeysDataManagerProvider;
    this.keysDataManagerProvider = keysDataManagerProvider;
  }

  /**
   * The factory does the same as the constructor, with the same argument order.
   */
  public static MembersInjector<AddCloudKeyPresenter> create(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider, Provider<CloudKeysDataManager> cloudKeysDataManagerProvider, Provider<KeysDataManager> keysDataManagerProvider) {
    return new AddCloudKeyPresenter_MembersInjector(contextProvider, analyticsTrackerProvider, fingerprintAccessDataManagerProvider, cloudKeysDataManagerProvider, keysDataManagerProvider);
  }

  @Override
  public void injectMembers(AddCloudKeyPresenter instance) {
    // Every one of the five fields is set, and each provider's get is called exactly once.
    injectContext(instance, contextProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectFingerprintAccessDataManager(instance, fingerprintAccessDataManagerProvider.get());
    injectCloudKeysDataManager(instance, cloudKeysDataManagerProvider.get());
    injectKeysDataManager(instance, keysDataManagerProvider.get());
  }
}
