package com.dorvilio.ukey.ui.screens.cabinet.settings.changepassword;

import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;

import dagger.MembersInjector;

/**
 * Dagger member injector. It writes the field directly, so authDataManager must stay non-private.
 */
public final class ChangePasswordPresenter_MembersInjector implements MembersInjector<ChangePasswordPresenter> {
    public static void injectAuthDataManager(ChangePasswordPresenter instance, AuthDataManager authDataManager) {
        instance.authDataManager = authDataManager;
    }
}
