/*
 * Dagger members injector that fills AboutPresenter's context and dataManager fields.
 * injectMembers asks each provider for a value on every call and passes it to the static setters.
 * Those setters write the package-private fields directly and can also be used on their own.
 */
package com.dorvilio.ukey.ui.screens.about;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutPresenter_MembersInjector implements MembersInjector<AboutPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<DataManager> dataManagerProvider;

  public AboutPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(AboutPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectContext(AboutPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectDataManager(AboutPresenter instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
