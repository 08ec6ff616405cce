/*
 * Fills KeySignaturesPresenter's two data-manager fields from Dagger providers. create wraps the
 * providers, and injectMembers asks each provider for a value on every call and stores it through
 * the static setters.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.keysignatures;

import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeySignaturesPresenter_MembersInjector implements MembersInjector<KeySignaturesPresenter> {
  /**
   * The static setters write the presenter's package-private fields directly, which only code in
   * the same package can do.
   */
  public static void injectProfileDataManager(KeySignaturesPresenter instance,
      ProfileDataManager profileDataManager) {
    instance.profileDataManager = profileDataManager;
  }

  public static void injectSignaturesDataManager(KeySignaturesPresenter instance,
      SignaturesDataManager signaturesDataManager) {
    instance.signaturesDataManager = signaturesDataManager;
  }

  private final Provider<ProfileDataManager> profileDataManagerProvider;

  private final Provider<SignaturesDataManager> signaturesDataManagerProvider;

  public KeySignaturesPresenter_MembersInjector(Provider<ProfileDataManager> profileDataManagerProvider, Provider<SignaturesDataManager> signaturesDataManagerProvider) {
    this.profileDataManagerProvider = profileDataManagerProvider;
    this.signaturesDataManagerProvider = signaturesDataManagerProvider;
  }

  public static MembersInjector<KeySignaturesPresenter> create(Provider<ProfileDataManager> profileDataManagerProvider, Provider<SignaturesDataManager> signaturesDataManagerProvider) {
    return new KeySignaturesPresenter_MembersInjector(profileDataManagerProvider, signaturesDataManagerProvider);
  }

  @Override
  public void injectMembers(KeySignaturesPresenter instance) {
    // The profile manager is set first, then the signatures manager; if the first provider throws,
    // the second field stays unset.
    injectProfileDataManager(instance, profileDataManagerProvider.get());
    injectSignaturesDataManager(instance, signaturesDataManagerProvider.get());
  }
}
