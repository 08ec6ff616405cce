/*
 * Exposes AndroidModule.createNotificationsDataManager as a Factory, with the same null check as
 * the other module factories.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.common.NotificationsDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideNotificationsDataManagerFactory implements Factory<NotificationsDataManager> {
  private final AndroidModule module;

  public AndroidModule_ProvideNotificationsDataManagerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public NotificationsDataManager get() {
    // Each get() reaches the module method, which constructs a new NotificationsDataManager, so
    // two calls give two separate managers.
    return provide(module);
  }

  public static AndroidModule_ProvideNotificationsDataManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvideNotificationsDataManagerFactory(module);
  }

  public static NotificationsDataManager provide(AndroidModule instance) {
    return proxyProvideNotificationsDataManager(instance);
  }

  public static NotificationsDataManager proxyProvideNotificationsDataManager(AndroidModule instance) {
    // The manager is built with no constructor arguments. AppComponent's
    // inject(NotificationsDataManager) is where it can receive collaborators.
    return Preconditions.checkNotNull(instance.createNotificationsDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
