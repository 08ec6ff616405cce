/*
 * Dagger members injector that sets NotificationsDataManager's context field: injectMembers asks
 * the provider for a Context on each call and hands it to the static injectContext, which writes
 * the field directly.
 */
package com.dorvilio.ukey.data.datamanagers.common;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsDataManager_MembersInjector
    implements MembersInjector<NotificationsDataManager> {
  private final Provider<Context> contextProvider;

  public NotificationsDataManager_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(NotificationsDataManager instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(NotificationsDataManager instance, Context context) {
    instance.context = context;
  }
}
