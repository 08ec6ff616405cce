package com.dorvilio.ukey.ui.dialogs.key.checkpassword;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

/**
 * Static setters for the four injected fields. They write the fields directly, which is why those
 * fields are package-visible rather than private.
 */
public final class CheckKeyPasswordDialogPresenter_MembersInjector implements MembersInjector<CheckKeyPasswordDialogPresenter> {

  public static void injectContext(CheckKeyPasswordDialogPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectCAProviderDataManager(CheckKeyPasswordDialogPresenter instance,
      CAProviderDataManager cAProviderDataManager) {
    instance.caProviderDataManager = cAProviderDataManager;
  }

  public static void injectCloudKeysDataManager(CheckKeyPasswordDialogPresenter instance,
      CloudKeysDataManager cloudKeysDataManager) {
    instance.cloudKeysDataManager = cloudKeysDataManager;
  }

  public static void injectKeysDataManager(CheckKeyPasswordDialogPresenter instance,
      KeysDataManager keysDataManager) {
    instance.keysDataManager = keysDataManager;
  }
}
