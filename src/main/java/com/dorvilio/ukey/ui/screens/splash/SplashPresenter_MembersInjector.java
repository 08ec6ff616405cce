/*
 * Assigns SplashPresenter's userDataManager and context fields from Dagger providers.
 * injectMembers asks each provider for a value on every call, and each static helper sets one
 * field. This works because the fields are package-private and this class shares their package.
 */
package com.dorvilio.ukey.ui.screens.splash;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<Context> contextProvider;

  public SplashPresenter_MembersInjector(Provider<UserDataManager> userDataManagerProvider, Provider<Context> contextProvider) {
    this.userDataManagerProvider = userDataManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectUserDataManager(instance, userDataManagerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectUserDataManager(SplashPresenter instance, UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectContext(SplashPresenter instance, Context context) {
    instance.context = context;
  }
}
