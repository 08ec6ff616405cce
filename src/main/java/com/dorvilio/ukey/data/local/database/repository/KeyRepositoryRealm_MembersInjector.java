/*
 * Supplies KeyRepositoryRealm with its RealmDatabase. injectMembers takes a fresh value from the
 * Provider each time and hands it to the static injectRealmDatabase, which sets the
 * package-private field; create is a factory equivalent to the constructor.
 */
package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyRepositoryRealm_MembersInjector implements MembersInjector<KeyRepositoryRealm> {
  public static void injectRealmDatabase(
      KeyRepositoryRealm instance, RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }

  private final Provider<RealmDatabase> realmDatabaseProvider;

  public KeyRepositoryRealm_MembersInjector(Provider<RealmDatabase> realmDatabaseProvider) {
    this.realmDatabaseProvider = realmDatabaseProvider;
  }

  public static MembersInjector<KeyRepositoryRealm> create(Provider<RealmDatabase> realmDatabaseProvider) {
    return new KeyRepositoryRealm_MembersInjector(realmDatabaseProvider);
  }

  @Override
  public void injectMembers(KeyRepositoryRealm instance) {
    injectRealmDatabase(instance, realmDatabaseProvider.get());
  }
}
