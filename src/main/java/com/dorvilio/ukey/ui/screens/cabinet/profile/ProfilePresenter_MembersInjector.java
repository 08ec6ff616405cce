/*
 * Fills ProfilePresenter's six injected fields from providers it holds. injectMembers asks each
 * provider once per call, in order from the signatures manager to the context. It hands each
 * result to a matching static setter, and each setter can also be called alone to set one field.
 */
package com.dorvilio.ukey.ui.screens.cabinet.profile;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ProfilePresenter's fields directly, so they must stay non-private.
 */
public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  /**
   * Held for the injector's lifetime; get is called only inside injectMembers, never at
   * construction.
   */
  private final Provider<SignaturesDataManager> signaturesDataManagerProvider;

  private final Provider<RequestsDataManager> requestsDataManagerProvider;

  private final Provider<KeysDataManager> keysDataManagerProvider;

  private final Provider<AuthDataManager> authDataManagerProvider;

  private final Provider<ProfileDataManager> profileDataManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the six providers without calling them or checking for null; nothing is resolved until
   * injectMembers runs.
   */
  public ProfilePresenter_MembersInjector(Provider<SignaturesDataManager> signaturesDataManagerProvider, Provider<RequestsDataManager> requestsDataManagerProvider, Provider<KeysDataManager> keysDataManagerProvider, Provider<AuthDataManager> authDataManagerProvider, Provider<ProfileDataManager> profileDataManagerProvider, Provider<Context> contextProvider) {
    this.signaturesDataManagerProvider = signaturesDataManagerProvider;
    this.requestsDataManagerProvider = requestsDataManagerProvider;
    this.keysDataManagerProvider = keysDataManagerProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.profileDataManagerProvider = profileDataManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, with the same argument order.
   */
  public static MembersInjector<ProfilePresenter> create(Provider<SignaturesDataManager> signaturesDataManagerProvider, Provider<RequestsDataManager> requestsDataManagerProvider, Provider<KeysDataManager> keysDataManagerProvider, Provider<AuthDataManager> authDataManagerProvider, Provider<ProfileDataManager> profileDataManagerProvider, Provider<Context> contextProvider) {
    return new ProfilePresenter_MembersInjector(signaturesDataManagerProvider, requestsDataManagerProvider, keysDataManagerProvider, authDataManagerProvider, profileDataManagerProvider, contextProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    // A new get() on each injectMembers call means two presenters injected here may or may not
    // share instances, depending on how each provider was bound.
    injectSignaturesDataManager(instance, signaturesDataManagerProvider.get());
    injectRequestsDataManager(instance, requestsDataManagerProvider.get());
    injectKeysDataManager(instance, keysDataManagerProvider.get());
    injectAuthDataManager(instance, authDataManagerProvider.get());
    injectProfileDataManager(instance, profileDataManagerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Each setter is a plain assignment: a null argument is stored as is, and a second call
   * overwrites the previous value.
   */
  public static void injectSignaturesDataManager(ProfilePresenter instance, SignaturesDataManager signaturesDataManager) {
    instance.signaturesDataManager = signaturesDataManager;
  }

  public static void injectRequestsDataManager(ProfilePresenter instance, RequestsDataManager requestsDataManager) {
    instance.requestsDataManager = requestsDataManager;
  }

  public static void injectKeysDataManager(ProfilePresenter instance, KeysDataManager keysDataManager) {
    instance.keysDataManager = keysDataManager;
  }

  public static void injectAuthDataManager(ProfilePresenter instance, AuthDataManager authDataManager) {
    instance.authDataManager = authDataManager;
  }

  public static void injectProfileDataManager(ProfilePresenter instance, ProfileDataManager profileDataManager) {
    instance.profileDataManager = profileDataManager;
  }

  /**
   * The context setter works like the others; the setter calls in injectMembers follow the order
   * of the fields in ProfilePresenter.
   */
  public static void injectContext(ProfilePresenter instance, Context context) {
    instance.context = context;
  }
}
