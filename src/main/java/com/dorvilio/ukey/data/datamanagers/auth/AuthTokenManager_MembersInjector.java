/*
 * Sets the PreferenceHelper field of an existing AuthTokenManager from a stored provider. The
 * static method assigns it directly, and injectMembers asks the provider for a value on every
 * call.
 */
package com.dorvilio.ukey.data.datamanagers.auth;

import com.dorvilio.ukey.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthTokenManager_MembersInjector implements MembersInjector<AuthTokenManager> {
  public static void injectPreferenceHelper(AuthTokenManager instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public AuthTokenManager_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  /**
   * The provider is only stored; its get runs once each time injectMembers is called.
   */
  public static MembersInjector<AuthTokenManager> create(Provider<PreferenceHelper> preferenceHelperProvider) {
    return new AuthTokenManager_MembersInjector(preferenceHelperProvider);
  }

  @Override
  public void injectMembers(AuthTokenManager instance) {
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }
}
