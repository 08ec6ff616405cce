package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

public final class KeyRepositoryRealm_MembersInjector implements MembersInjector<KeyRepositoryRealm> {
  /**
   * Assigns the package-visible field directly, which is why realmDatabase is not private.
   */
  public static void injectRealmDatabase(
      KeyRepositoryRealm instance, RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }
}
