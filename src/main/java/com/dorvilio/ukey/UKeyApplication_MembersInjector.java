/*
 * Fills the three dependency fields of UKeyApplication from Providers. injectMembers queries each
 * provider once per call and assigns the result through the static inject methods, which can also
 * be used on their own to set a single field.
 */
package com.dorvilio.ukey;

import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.DataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UKeyApplication_MembersInjector implements MembersInjector<UKeyApplication> {
    public static void injectRxBus(UKeyApplication application, RxBus rxBus) {
        // Writes the field directly, which is why these fields in UKeyApplication cannot be
        // private.
        application.rxBus = rxBus;
    }

    public static void injectDataManager(UKeyApplication application, DataManager dataManager) {
        application.dataManager = dataManager;
    }

    public static void injectAuthDataManager(UKeyApplication application, AuthDataManager authDataManager) {
        application.authDataManager = authDataManager;
    }

    private final Provider<RxBus> rxBusProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<AuthDataManager> authDataManagerProvider;

    public UKeyApplication_MembersInjector(Provider<RxBus> rxBusProvider, Provider<DataManager> dataManagerProvider, Provider<AuthDataManager> authDataManagerProvider) {
        this.rxBusProvider = rxBusProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.authDataManagerProvider = authDataManagerProvider;
    }

    public static MembersInjector<UKeyApplication> create(Provider<RxBus> rxBusProvider, Provider<DataManager> dataManagerProvider, Provider<AuthDataManager> authDataManagerProvider) {
        return new UKeyApplication_MembersInjector(rxBusProvider, dataManagerProvider, authDataManagerProvider);
    }

    /**
     * Assigns in a fixed order: bus, data manager, then auth manager. Whether get returns a shared
     * or a new instance depends on how each provider was bound.
     */
    @Override
    public void injectMembers(UKeyApplication instance) {
        injectRxBus(instance, rxBusProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
        injectAuthDataManager(instance, authDataManagerProvider.get());
    }
}
