/*
 * Adapts DataModule.createAuthTokenManager to Factory<AuthTokenManager>, routing get(), provide
 * and the proxy method to that one module call.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAuthTokenManagerFactory implements Factory<AuthTokenManager> {
  private final DataModule module;

  public DataModule_ProvideAuthTokenManagerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AuthTokenManager get() {
    return provide(module);
  }

  public static DataModule_ProvideAuthTokenManagerFactory create(DataModule module) {
    return new DataModule_ProvideAuthTokenManagerFactory(module);
  }

  public static AuthTokenManager provide(DataModule instance) {
    return proxyProvideAuthTokenManager(instance);
  }

  public static AuthTokenManager proxyProvideAuthTokenManager(DataModule instance) {
    // Throws NullPointerException with this message only if the module method returns null. That
    // method returns new AuthTokenManager(), so each get() yields a distinct non-null manager.
    return Preconditions.checkNotNull(instance.createAuthTokenManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
