/*
 * Dagger MembersInjector that fills HistoryPresenter's two package-private data manager fields. It
 * takes the values from providers it keeps from construction.
 */
package com.dorvilio.ukey.ui.screens.cabinet.history;

import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryPresenter_MembersInjector implements MembersInjector<HistoryPresenter> {
    /**
     * Static setters let a caller assign one field directly without an injector instance; each
     * only writes its field.
     */
    public static void injectProfileDataManager(HistoryPresenter instance, ProfileDataManager profileDataManager) {
        instance.profileDataManager = profileDataManager;
    }

    public static void injectSignaturesDataManager(HistoryPresenter instance, SignaturesDataManager signaturesDataManager) {
        instance.signaturesDataManager = signaturesDataManager;
    }

    private final Provider<ProfileDataManager> profileDataManagerProvider;

    private final Provider<SignaturesDataManager> signaturesDataManagerProvider;

    public HistoryPresenter_MembersInjector(Provider<ProfileDataManager> profileDataManagerProvider, Provider<SignaturesDataManager> signaturesDataManagerProvider) {
        this.profileDataManagerProvider = profileDataManagerProvider;
        this.signaturesDataManagerProvider = signaturesDataManagerProvider;
    }

    public static MembersInjector<HistoryPresenter> create(Provider<ProfileDataManager> profileDataManagerProvider, Provider<SignaturesDataManager> signaturesDataManagerProvider) {
        return new HistoryPresenter_MembersInjector(profileDataManagerProvider, signaturesDataManagerProvider);
    }

    @Override
    public void injectMembers(HistoryPresenter instance) {
        injectProfileDataManager(instance, profileDataManagerProvider.get());
        injectSignaturesDataManager(instance, signaturesDataManagerProvider.get());
    }
}
