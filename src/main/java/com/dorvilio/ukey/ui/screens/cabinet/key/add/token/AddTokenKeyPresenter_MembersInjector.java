/*
 * Dagger members injector for AddTokenKeyPresenter. It holds one Provider per dependency, and
 * injectMembers pulls a value from each and writes it straight into the presenter's protected
 * fields. The static inject methods do the single assignments, so they can also be used one field
 * at a time.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.token;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTokenKeyPresenter_MembersInjector implements MembersInjector<AddTokenKeyPresenter> {
  /**
   * Each of the five providers is asked for a value on every injectMembers call, not once at
   * construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CAProviderDataManager> caProviderDataManagerProvider;

  private final Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider;

  private final Provider<KeysDataManager> keysDataManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public AddTokenKeyPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<CAProviderDataManager> caProviderDataManagerProvider,
      Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider,
      Provider<KeysDataManager> keysDataManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.contextProvider = contextProvider;
    this.caProviderDataManagerProvider = caProviderDataManagerProvider;
    this.fingerprintAccessDataManagerProvider = fingerprintAccessDataManagerProvider;
    this.keysDataManagerProvider = keysDataManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it only wraps the constructor
   * call.
   */
  public static MembersInjector<AddTokenKeyPresenter> create(Provider<Context> contextProvider,
      Provider<CAProviderDataManager> caProviderDataManagerProvider,
      Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider,
      Provider<KeysDataManager> keysDataManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AddTokenKeyPresenter_MembersInjector(contextProvider, caProviderDataManagerProvider,
        fingerprintAccessDataManagerProvider, keysDataManagerProvider, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(AddTokenKeyPresenter instance) {
    // Each field is assigned in this fixed order, context first and keys data manager last. The
    // order matters only if one provider's get depends on another.
    injectContext(instance, contextProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectCaProviderDataManager(instance, caProviderDataManagerProvider.get());
    injectFingerprintAccessDataManager(instance, fingerprintAccessDataManagerProvider.get());
    injectKeysDataManager(instance, keysDataManagerProvider.get());
  }

  /**
   * Direct field writes need the presenter's fields to be non-private and in this package.
   */
  public static void injectContext(AddTokenKeyPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalyticsTracker(AddTokenKeyPresenter instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectCaProviderDataManager(AddTokenKeyPresenter instance,
      CAProviderDataManager caProviderDataManager) {
    instance.caProviderDataManager = caProviderDataManager;
  }

  public static void injectFingerprintAccessDataManager(AddTokenKeyPresenter instance,
      FingerprintAccessDataManager fingerprintAccessDataManager) {
    instance.fingerprintAccessDataManager = fingerprintAccessDataManager;
  }

  public static void injectKeysDataManager(AddTokenKeyPresenter instance,
      KeysDataManager keysDataManager) {
    instance.keysDataManager = keysDataManager;
  }
}
