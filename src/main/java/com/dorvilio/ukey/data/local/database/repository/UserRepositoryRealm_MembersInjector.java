/*
 * Dagger members injector that sets UserRepositoryRealm's realmDatabase field, taking a value from
 * the provider on each injectMembers call.
 */
package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRepositoryRealm_MembersInjector implements MembersInjector<UserRepositoryRealm> {
  public static void injectRealmDatabase(UserRepositoryRealm instance, RealmDatabase realmDatabase) {
    // Assigns the field directly, so realmDatabase must stay non-private and visible within this
    // package.
    instance.realmDatabase = realmDatabase;
  }

  private final Provider<RealmDatabase> realmDatabaseProvider;

  public UserRepositoryRealm_MembersInjector(Provider<RealmDatabase> realmDatabaseProvider) {
    this.realmDatabaseProvider = realmDatabaseProvider;
  }

  public static MembersInjector<UserRepositoryRealm> create(Provider<RealmDatabase> realmDatabaseProvider) {
    return new UserRepositoryRealm_MembersInjector(realmDatabaseProvider);
  }

  @Override
  public void injectMembers(UserRepositoryRealm instance) {
    injectRealmDatabase(instance, realmDatabaseProvider.get());
  }
}
