package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

public final class CAProviderRepositoryRealm_MembersInjector
    implements MembersInjector<CAProviderRepositoryRealm> {
  /**
   * Assigns the package-visible field directly, which is why realmDatabase is not private.
   */
  public static void injectRealmDatabase(
      CAProviderRepositoryRealm instance, RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }
}
