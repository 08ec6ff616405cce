package com.dorvilio.ukey.ui.screens.developermenu;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.MembersInjector;

/**
 * Assigns the Realm database to the presenter's package-private field during injection.
 */
public final class DeveloperMenuPresenter_MembersInjector implements MembersInjector<DeveloperMenuPresenter> {
  public static void injectRealmDatabase(DeveloperMenuPresenter instance,
      RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }
}
