/*
 * Fills CabinetPresenter's three injected fields from providers it holds since construction.
 * injectMembers asks each provider once per call, in the order context, profile manager, config
 * manager. It passes each result to a static setter, and each setter can also be called alone to
 * set one field.
 */
package com.dorvilio.ukey.ui.screens.cabinet.main;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.ConfigDataManager;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets CabinetPresenter's fields directly, so they must stay non-private.
 */
public final class CabinetPresenter_MembersInjector implements MembersInjector<CabinetPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ProfileDataManager> profileDataManagerProvider;

  private final Provider<ConfigDataManager> configDataManagerProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public CabinetPresenter_MembersInjector(Provider<Context> contextProvider, Provider<ProfileDataManager> profileDataManagerProvider, Provider<ConfigDataManager> configDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.profileDataManagerProvider = profileDataManagerProvider;
    this.configDataManagerProvider = configDataManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the same argument order.
   */
  public static MembersInjector<CabinetPresenter> create(Provider<Context> contextProvider, Provider<ProfileDataManager> profileDataManagerProvider, Provider<ConfigDataManager> configDataManagerProvider) {
    return new CabinetPresenter_MembersInjector(contextProvider, profileDataManagerProvider, configDataManagerProvider);
  }

  @Override
  public void injectMembers(CabinetPresenter instance) {
    // get() runs at injection time, so whatever each provider returns then is what the presenter
    // keeps.
    injectContext(instance, contextProvider.get());
    injectProfileDataManager(instance, profileDataManagerProvider.get());
    injectConfigDataManager(instance, configDataManagerProvider.get());
  }

  /**
   * A plain assignment with no null check: a null argument is stored as is, and a second call
   * overwrites the first value.
   */
  public static void injectContext(CabinetPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectProfileDataManager(CabinetPresenter instance, ProfileDataManager profileDataManager) {
    instance.profileDataManager = profileDataManager;
  }

  public static void injectConfigDataManager(CabinetPresenter instance, ConfigDataManager configDataManager) {
    instance.configDataManager = configDataManager;
  }
}
