/*
 * Sets GenerateKeyPresenter's six injected fields. Instances are built through the constructor or
 * create with one Provider per dependency. injectMembers pulls a value from each provider and
 * writes it through the static inject methods, which assign the presenter's package-level fields
 * directly. The static methods can also be called one at a time to set a single field.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.generate;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeyGeneratorManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Lives in the presenter's package because it writes the presenter's non-private fields directly,
 * and those fields can't be private for this to compile.
 */
public final class GenerateKeyPresenter_MembersInjector implements MembersInjector<GenerateKeyPresenter> {
  /**
   * Plain assignment with no null check. Whatever value is passed replaces the field as it is.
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

  /**
   * The providers are held rather than their values, so each injectMembers call asks them again.
   * Whether the same object comes back each time is up to the provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ProfileDataManager> profileDataManagerProvider;

  private final Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider;

  private final Provider<KeyGeneratorManager> keyGeneratorManagerProvider;

  private final Provider<KeysDataManager> keysDataManagerProvider;

  /**
   * Only stores the six providers, and none of them is read until injectMembers runs.
   */
  public GenerateKeyPresenter_MembersInjector(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ProfileDataManager> profileDataManagerProvider, Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider, Provider<KeyGeneratorManager> keyGeneratorManagerProvider, Provider<KeysDataManager> keysDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileDataManagerProvider = profileDataManagerProvider;
    this.fingerprintAccessDataManagerProvider = fingerprintAccessDataManagerProvider;
    this.keyGeneratorManagerProvider = keyGeneratorManagerProvider;
    this.keysDataManagerProvider = keysDataManagerProvider;
  }

  /**
   * Does the same as the constructor, so callers can depend on the MembersInjector interface
   * rather than on this class.
   */
  public static MembersInjector<GenerateKeyPresenter> create(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ProfileDataManager> profileDataManagerProvider, Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider, Provider<KeyGeneratorManager> keyGeneratorManagerProvider, Provider<KeysDataManager> keysDataManagerProvider) {
    return new GenerateKeyPresenter_MembersInjector(contextProvider, analyticsTrackerProvider, profileDataManagerProvider, fingerprintAccessDataManagerProvider, keyGeneratorManagerProvider, keysDataManagerProvider);
  }

  /**
   * Fills all six fields of the given presenter, one provider get() per field in the order listed.
   * A provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(GenerateKeyPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectProfileDataManager(instance, profileDataManagerProvider.get());
    injectFingerprintAccessDataManager(instance, fingerprintAccessDataManagerProvider.get());
    injectKeyGeneratorManager(instance, keyGeneratorManagerProvider.get());
    injectKeysDataManager(instance, keysDataManagerProvider.get());
  }
}
