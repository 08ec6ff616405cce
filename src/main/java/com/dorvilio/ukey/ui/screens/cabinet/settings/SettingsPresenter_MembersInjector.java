/*
 * Sets the settings presenter's DataManager field from UKeyApplication.getComponent(). The static
 * helper writes the field directly and accepts any DataManager.
 */
package com.dorvilio.ukey.ui.screens.cabinet.settings;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.DataManager;

import dagger.MembersInjector;

public final class SettingsPresenter_MembersInjector
    implements MembersInjector<SettingsPresenter> {
  @Override
  public void injectMembers(SettingsPresenter instance) {
    injectDataManager(instance, UKeyApplication.getComponent().getDataManager());
  }

  public static void injectDataManager(SettingsPresenter instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
