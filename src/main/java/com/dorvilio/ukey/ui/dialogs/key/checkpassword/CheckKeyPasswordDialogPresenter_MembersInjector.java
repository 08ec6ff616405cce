/*
 * Supplies the password presenter's four dependencies from providers. injectMembers asks each
 * provider in turn for a value and hands it to a static inject method, which writes the matching
 * package-private field directly; this is why those fields cannot be private. create is the
 * factory that wraps the providers.
 */
package com.dorvilio.ukey.ui.dialogs.key.checkpassword;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckKeyPasswordDialogPresenter_MembersInjector implements MembersInjector<CheckKeyPasswordDialogPresenter> {

  /**
   * These static setters can also be called on their own to set a single field without going
   * through the providers.
   */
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

  private final Provider<Context> contextProvider;

  private final Provider<CAProviderDataManager> cAProviderDataManagerProvider;

  private final Provider<CloudKeysDataManager> cloudKeysDataManagerProvider;

  private final Provider<KeysDataManager> keysDataManagerProvider;

  /**
   * Providers are held rather than values, so each injectMembers call asks them again; whether
   * that yields a new or a shared object depends on the provider.
   */
  public CheckKeyPasswordDialogPresenter_MembersInjector(Provider<Context> contextProvider, Provider<CAProviderDataManager> cAProviderDataManagerProvider, Provider<CloudKeysDataManager> cloudKeysDataManagerProvider, Provider<KeysDataManager> keysDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.cAProviderDataManagerProvider = cAProviderDataManagerProvider;
    this.cloudKeysDataManagerProvider = cloudKeysDataManagerProvider;
    this.keysDataManagerProvider = keysDataManagerProvider;
  }

  public static MembersInjector<CheckKeyPasswordDialogPresenter> create(Provider<Context> contextProvider, Provider<CAProviderDataManager> cAProviderDataManagerProvider, Provider<CloudKeysDataManager> cloudKeysDataManagerProvider, Provider<KeysDataManager> keysDataManagerProvider) {
    return new CheckKeyPasswordDialogPresenter_MembersInjector(contextProvider, cAProviderDataManagerProvider, cloudKeysDataManagerProvider, keysDataManagerProvider);
  }

  @Override
  public void injectMembers(CheckKeyPasswordDialogPresenter instance) {
    // A provider that throws leaves the fields after it unset, since the four assignments run one
    // after another.
    injectContext(instance, contextProvider.get());
    injectCAProviderDataManager(instance, cAProviderDataManagerProvider.get());
    injectCloudKeysDataManager(instance, cloudKeysDataManagerProvider.get());
    injectKeysDataManager(instance, keysDataManagerProvider.get());
  }
}
