/*
 * Fills the realmDatabase field of CAProviderRepositoryRealm: injectMembers fetches an instance
 * from the Provider on each call and passes it to the static injectRealmDatabase, which assigns
 * the package-private field directly. create builds an injector around a given Provider, the same
 * as the constructor.
 */
package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CAProviderRepositoryRealm_MembersInjector
    implements MembersInjector<CAProviderRepositoryRealm> {
  public static void injectRealmDatabase(
      CAProviderRepositoryRealm instance, RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }

  private final Provider<RealmDatabase> realmDatabaseProvider;

  public CAProviderRepositoryRealm_MembersInjector(Provider<RealmDatabase> realmDatabaseProvider) {
    this.realmDatabaseProvider = realmDatabaseProvider;
  }

  public static MembersInjector<CAProviderRepositoryRealm> create(Provider<RealmDatabase> realmDatabaseProvider) {
    return new CAProviderRepositoryRealm_MembersInjector(realmDatabaseProvider);
  }

  @Override
  public void injectMembers(CAProviderRepositoryRealm instance) {
    injectRealmDatabase(instance, realmDatabaseProvider.get());
  }
}
