/*
 * Dagger members injector that copies a Context from its provider into a RealmDatabase's
 * package-private context field, which that class reads when it sets up Realm.
 */
package com.dorvilio.ukey.data.local.database;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealmDatabase_MembersInjector implements MembersInjector<RealmDatabase> {
  private final Provider<Context> contextProvider;

  public RealmDatabase_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(RealmDatabase instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(RealmDatabase instance, Context context) {
    instance.context = context;
  }
}
