/*
 * Dagger members injector for UKeyFirebaseMessagingService. It holds one provider for each of the
 * bus, the user data manager and the notifications data manager. injectMembers asks each provider
 * for a value on every call and assigns the service's package-visible @Inject fields.
 */
package com.dorvilio.ukey.data.notifications;

import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.datamanagers.common.NotificationsDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UKeyFirebaseMessagingService_MembersInjector
        implements MembersInjector<UKeyFirebaseMessagingService> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<NotificationsDataManager> notificationsDataManagerProvider;

  public UKeyFirebaseMessagingService_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<NotificationsDataManager> notificationsDataManagerProvider) {
    this.rxBusProvider = rxBusProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.notificationsDataManagerProvider = notificationsDataManagerProvider;
  }

  /**
   * Fields are set in the order rxBus, userDataManager, notificationsDataManager. Each provider's
   * get() is called once per injection, and whether it returns a shared or new object depends on
   * its binding.
   */
  @Override
  public void injectMembers(UKeyFirebaseMessagingService instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectUserDataManager(instance, userDataManagerProvider.get());
    injectNotificationsDataManager(instance, notificationsDataManagerProvider.get());
  }

  /**
   * The static setters allow one field to be assigned without an injector instance and do no null
   * check on the value passed in.
   */
  public static void injectRxBus(UKeyFirebaseMessagingService instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectUserDataManager(UKeyFirebaseMessagingService instance,
      UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectNotificationsDataManager(UKeyFirebaseMessagingService instance,
      NotificationsDataManager notificationsDataManager) {
    instance.notificationsDataManager = notificationsDataManager;
  }
}
