/*
 * Fills HomePresenter's four package-private dependency fields for Dagger. injectMembers pulls one
 * instance from each Provider per call and assigns it through the static inject methods, in field
 * order. create and the constructor only store the providers, and nothing is fetched until
 * injectMembers runs.
 */
package com.dorvilio.ukey.ui.screens.cabinet.home;

import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.DataManager;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {

    /**
     * These static setters can also be called directly with ready instances. They work only
     * because this class shares HomePresenter's package and the fields have no access modifier.
     */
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

    /**
     * Providers are held rather than instances, so each injectMembers call asks for its objects
     * afresh through Provider.get.
     */
    private final Provider<RxBus> rxBusProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<RequestsDataManager> requestsDataManagerProvider;

    private final Provider<KeysDataManager> keysDataManagerProvider;

    public HomePresenter_MembersInjector(Provider<RxBus> rxBusProvider, Provider<DataManager> dataManagerProvider, Provider<RequestsDataManager> requestsDataManagerProvider, Provider<KeysDataManager> keysDataManagerProvider) {
        this.rxBusProvider = rxBusProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.requestsDataManagerProvider = requestsDataManagerProvider;
        this.keysDataManagerProvider = keysDataManagerProvider;
    }

    public static MembersInjector<HomePresenter> create(Provider<RxBus> rxBusProvider, Provider<DataManager> dataManagerProvider, Provider<RequestsDataManager> requestsDataManagerProvider, Provider<KeysDataManager> keysDataManagerProvider) {
        return new HomePresenter_MembersInjector(rxBusProvider, dataManagerProvider, requestsDataManagerProvider, keysDataManagerProvider);
    }

    @Override
    public void injectMembers(HomePresenter instance) {
        // Each get runs before its assignment, so a provider that throws leaves the later fields
        // unset.
        injectRxBus(instance, rxBusProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
        injectRequestsDataManager(instance, requestsDataManagerProvider.get());
        injectKeysDataManager(instance, keysDataManagerProvider.get());
    }
}
