/*
 * Dagger members injector for CryptoSyncService. It holds one provider per injected field, and
 * injectMembers takes a value from each provider and writes it straight into the service's
 * package-visible fields, in the order context, notifications manager, sync manager. The static
 * inject methods let a component set a single field without building the injector. Each
 * injectMembers call asks the providers again, so whether a service gets a shared or a fresh
 * instance depends on how the bindings are scoped.
 */
package com.dorvilio.ukey.services;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.common.NotificationsDataManager;
import com.dorvilio.ukey.data.datamanagers.sync.SyncDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CryptoSyncService_MembersInjector implements MembersInjector<CryptoSyncService> {
    private final Provider<Context> contextProvider;
    private final Provider<NotificationsDataManager> notificationsDataManagerProvider;
    private final Provider<SyncDataManager> syncDataManagerProvider;

    public CryptoSyncService_MembersInjector(Provider<Context> contextProvider,
            Provider<NotificationsDataManager> notificationsDataManagerProvider,
            Provider<SyncDataManager> syncDataManagerProvider) {
        this.contextProvider = contextProvider;
        this.notificationsDataManagerProvider = notificationsDataManagerProvider;
        this.syncDataManagerProvider = syncDataManagerProvider;
    }

    public static void injectContext(CryptoSyncService instance, Context context) {
        instance.context = context;
    }

    public static void injectNotificationsDataManager(CryptoSyncService instance, NotificationsDataManager notificationsDataManager) {
        instance.notificationsDataManager = notificationsDataManager;
    }

    public static void injectSyncDataManager(CryptoSyncService instance, SyncDataManager syncDataManager) {
        instance.syncDataManager = syncDataManager;
    }

    @Override
    public void injectMembers(CryptoSyncService instance) {
        injectContext(instance, contextProvider.get());
        injectNotificationsDataManager(instance, notificationsDataManagerProvider.get());
        injectSyncDataManager(instance, syncDataManagerProvider.get());
    }
}
