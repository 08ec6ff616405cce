package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

public final class SignatureRepositoryRealm_MembersInjector
    implements MembersInjector<SignatureRepositoryRealm> {
  /**
   * Assigns the package-visible field directly, which is why realmDatabase is not private.
   */
  public static void injectRealmDatabase(
      SignatureRepositoryRealm instance, RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }
}
