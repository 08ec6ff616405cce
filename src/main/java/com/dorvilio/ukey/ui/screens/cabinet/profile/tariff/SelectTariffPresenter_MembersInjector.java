/*
 * Fills the tariff presenter's two data-manager fields from the application component.
 * injectMembers fetches each manager from UKeyApplication.getComponent() and hands it to a static
 * helper, which writes the package-visible field directly. The helpers can also be called alone
 * with managers the caller already holds.
 */
package com.dorvilio.ukey.ui.screens.cabinet.profile.tariff;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.TariffsDataManager;

import dagger.MembersInjector;

public final class SelectTariffPresenter_MembersInjector implements MembersInjector<SelectTariffPresenter> {
  @Override
  public void injectMembers(SelectTariffPresenter instance) {
    injectProfileDataManager(instance, UKeyApplication.getComponent().getProfileDataManager());
    injectTariffsDataManager(instance, UKeyApplication.getComponent().getTariffsDataManager());
  }

  public static void injectProfileDataManager(
      SelectTariffPresenter instance, ProfileDataManager profileDataManager) {
    instance.profileDataManager = profileDataManager;
  }

  public static void injectTariffsDataManager(
      SelectTariffPresenter instance, TariffsDataManager tariffsDataManager) {
    instance.tariffsDataManager = tariffsDataManager;
  }
}
