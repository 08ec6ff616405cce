/*
 * Sets the realmDatabase field of RealmLocalDatabase: injectMembers pulls a value from the stored
 * Provider on every call and passes it to the static injectRealmDatabase for direct assignment,
 * and create wraps a Provider in a new injector.
 */
package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealmLocalDatabase_MembersInjector
    implements MembersInjector<RealmLocalDatabase> {
  public static void injectRealmDatabase(RealmLocalDatabase instance, RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }

  private final Provider<RealmDatabase> realmDatabaseProvider;

  public RealmLocalDatabase_MembersInjector(Provider<RealmDatabase> realmDatabaseProvider) {
    this.realmDatabaseProvider = realmDatabaseProvider;
  }

  public static MembersInjector<RealmLocalDatabase> create(Provider<RealmDatabase> realmDatabaseProvider) {
    return new RealmLocalDatabase_MembersInjector(realmDatabaseProvider);
  }

  @Override
  public void injectMembers(RealmLocalDatabase instance) {
    injectRealmDatabase(instance, realmDatabaseProvider.get());
  }
}
