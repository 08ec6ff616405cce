package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

public final class UserRepositoryRealm_MembersInjector implements MembersInjector<UserRepositoryRealm> {
  /**
   * Writes the package-visible field directly, which works because both classes share a package.
   */
  public static void injectRealmDatabase(UserRepositoryRealm instance, RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }
}
