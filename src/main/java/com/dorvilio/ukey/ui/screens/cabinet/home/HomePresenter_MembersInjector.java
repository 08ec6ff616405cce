package com.dorvilio.ukey.ui.screens.cabinet.home;

import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.DataManager;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

/**
 * Each injector assigns the presenter's field directly, which is why those fields are
 * package-private instead of private.
 */
public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {

    public static void injectRxBus(HomePresenter instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }

    public static void injectDataManager(HomePresenter instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectRequestsDataManager(HomePresenter instance, RequestsDataManager requestsDataManager) {
        instance.requestsDataManager = requestsDataManager;
    }

    public static void injectKeysDataManager(HomePresenter instance, KeysDataManager keysDataManager) {
        instance.keysDataManager = keysDataManager;
    }
}
