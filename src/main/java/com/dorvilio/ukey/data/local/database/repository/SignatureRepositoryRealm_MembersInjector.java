/*
 * Supplies SignatureRepositoryRealm with its RealmDatabase. Each injectMembers call takes a value
 * from the Provider and routes it through the static injectRealmDatabase, which assigns the
 * package-private field; create is a static factory that builds the injector from a Provider.
 */
package com.dorvilio.ukey.data.local.database.repository;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureRepositoryRealm_MembersInjector
    implements MembersInjector<SignatureRepositoryRealm> {
  public static void injectRealmDatabase(
      SignatureRepositoryRealm instance, RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }

  private final Provider<RealmDatabase> realmDatabaseProvider;

  public SignatureRepositoryRealm_MembersInjector(Provider<RealmDatabase> realmDatabaseProvider) {
    this.realmDatabaseProvider = realmDatabaseProvider;
  }

  public static MembersInjector<SignatureRepositoryRealm> create(Provider<RealmDatabase> realmDatabaseProvider) {
    return new SignatureRepositoryRealm_MembersInjector(realmDatabaseProvider);
  }

  @Override
  public void injectMembers(SignatureRepositoryRealm instance) {
    injectRealmDatabase(instance, realmDatabaseProvider.get());
  }
}
