/*
 * Sets the PreferenceHelper field of an existing UserDataManager from a stored provider. The
 * static method writes the field directly, and injectMembers calls the provider again on every
 * injection.
 */
package com.dorvilio.ukey.data.datamanagers.auth;

import com.dorvilio.ukey.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDataManager_MembersInjector implements MembersInjector<UserDataManager> {
  public static void injectPreferenceHelper(UserDataManager instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public UserDataManager_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  /**
   * The provider is kept but not called here, so nothing is obtained until injectMembers runs.
   */
  public static MembersInjector<UserDataManager> create(Provider<PreferenceHelper> preferenceHelperProvider) {
    return new UserDataManager_MembersInjector(preferenceHelperProvider);
  }

  @Override
  public void injectMembers(UserDataManager instance) {
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }
}
