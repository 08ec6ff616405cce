package com.dorvilio.ukey.data.datamanagers.auth;

import com.dorvilio.ukey.data.local.PreferenceHelper;

import dagger.MembersInjector;

/**
 * Assigns preferenceHelper directly, so that field in AuthTokenManager must stay non-private.
 */
public final class AuthTokenManager_MembersInjector implements MembersInjector<AuthTokenManager> {
  public static void injectPreferenceHelper(AuthTokenManager instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
