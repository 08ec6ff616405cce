/*
 * Dagger members injector for NotificationActionService. injectMembers pulls a fresh value from
 * each provider on every call and writes it straight into the service's package-visible @Inject
 * fields. The static helpers let the component set a single field without an injector instance.
 */
package com.dorvilio.ukey.data.notifications;

import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActionService_MembersInjector
        implements MembersInjector<NotificationActionService> {
  private final Provider<RequestsDataManager> requestsDataManagerProvider;

  private final Provider<RxBus> rxBusProvider;

  public NotificationActionService_MembersInjector(
      Provider<RequestsDataManager> requestsDataManagerProvider,
      Provider<RxBus> rxBusProvider) {
    this.requestsDataManagerProvider = requestsDataManagerProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * Sets requestsDataManager and then rxBus; what get() returns, shared or new, depends on each
   * provider's binding.
   */
  @Override
  public void injectMembers(NotificationActionService instance) {
    injectRequestsDataManager(instance, requestsDataManagerProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRequestsDataManager(NotificationActionService instance,
      RequestsDataManager requestsDataManager) {
    instance.requestsDataManager = requestsDataManager;
  }

  public static void injectRxBus(NotificationActionService instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
