/*
 * Gives RequestRepositoryRealm its RealmDatabase: injectMembers obtains a value from the Provider
 * on each call and writes it to the package-private field through the static injectRealmDatabase,
 * which can also be called with a value already in hand; create wraps a Provider in a new
 * injector.
 */
package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestRepositoryRealm_MembersInjector
    implements MembersInjector<RequestRepositoryRealm> {
  public static void injectRealmDatabase(
      RequestRepositoryRealm instance, RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }

  private final Provider<RealmDatabase> realmDatabaseProvider;

  public RequestRepositoryRealm_MembersInjector(Provider<RealmDatabase> realmDatabaseProvider) {
    this.realmDatabaseProvider = realmDatabaseProvider;
  }

  public static MembersInjector<RequestRepositoryRealm> create(Provider<RealmDatabase> realmDatabaseProvider) {
    return new RequestRepositoryRealm_MembersInjector(realmDatabaseProvider);
  }

  @Override
  public void injectMembers(RequestRepositoryRealm instance) {
    injectRealmDatabase(instance, realmDatabaseProvider.get());
  }
}
