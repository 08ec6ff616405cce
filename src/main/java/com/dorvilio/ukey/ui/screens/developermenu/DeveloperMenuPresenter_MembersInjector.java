/*
 * Supplies DeveloperMenuPresenter's realmDatabase. injectMembers takes a fresh value from the
 * provider on each call and stores it through the static setter, which can reach the
 * package-private field because it shares the package.
 */
package com.dorvilio.ukey.ui.screens.developermenu;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeveloperMenuPresenter_MembersInjector implements MembersInjector<DeveloperMenuPresenter> {
  public static void injectRealmDatabase(DeveloperMenuPresenter instance,
      RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }

  private final Provider<RealmDatabase> realmDatabaseProvider;

  public DeveloperMenuPresenter_MembersInjector(Provider<RealmDatabase> realmDatabaseProvider) {
    this.realmDatabaseProvider = realmDatabaseProvider;
  }

  /**
   * Only wraps the provider; no value is taken until injectMembers runs.
   */
  public static MembersInjector<DeveloperMenuPresenter> create(Provider<RealmDatabase> realmDatabaseProvider) {
    return new DeveloperMenuPresenter_MembersInjector(realmDatabaseProvider);
  }

  @Override
  public void injectMembers(DeveloperMenuPresenter instance) {
    injectRealmDatabase(instance, realmDatabaseProvider.get());
  }
}
