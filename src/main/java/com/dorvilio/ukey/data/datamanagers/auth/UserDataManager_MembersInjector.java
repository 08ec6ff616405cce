package com.dorvilio.ukey.data.datamanagers.auth;

import com.dorvilio.ukey.data.local.PreferenceHelper;

import dagger.MembersInjector;

/**
 * Assigns preferenceHelper directly, so that field in UserDataManager must stay non-private.
 */
public final class UserDataManager_MembersInjector implements MembersInjector<UserDataManager> {
  public static void injectPreferenceHelper(UserDataManager instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
