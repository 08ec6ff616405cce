package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

public final class RealmLocalDatabase_MembersInjector
    implements MembersInjector<RealmLocalDatabase> {
  /**
   * Writes the package-visible field directly, so the field cannot be private.
   */
  public static void injectRealmDatabase(RealmLocalDatabase instance, RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }
}
