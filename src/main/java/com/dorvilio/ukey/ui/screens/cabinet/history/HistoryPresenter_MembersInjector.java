package com.dorvilio.ukey.ui.screens.cabinet.history;

import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.MembersInjector;

/**
 * Dagger sets the data managers through these methods, so the presenter fields are
 * package-private.
 */
public final class HistoryPresenter_MembersInjector implements MembersInjector<HistoryPresenter> {
    public static void injectProfileDataManager(HistoryPresenter instance, ProfileDataManager profileDataManager) {
        instance.profileDataManager = profileDataManager;
    }

    public static void injectSignaturesDataManager(HistoryPresenter instance, SignaturesDataManager signaturesDataManager) {
        instance.signaturesDataManager = signaturesDataManager;
    }
}
