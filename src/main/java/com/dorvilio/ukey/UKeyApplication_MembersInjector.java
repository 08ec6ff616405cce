package com.dorvilio.ukey;

import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.DataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;

import dagger.MembersInjector;

/**
 * This writes the fields directly, so those fields in UKeyApplication must stay non-private and in
 * this package.
 */
public final class UKeyApplication_MembersInjector implements MembersInjector<UKeyApplication> {
    public static void injectRxBus(UKeyApplication application, RxBus rxBus) {
        application.rxBus = rxBus;
    }

    public static void injectDataManager(UKeyApplication application, DataManager dataManager) {
        application.dataManager = dataManager;
    }

    public static void injectAuthDataManager(UKeyApplication application, AuthDataManager authDataManager) {
        application.authDataManager = authDataManager;
    }
}
