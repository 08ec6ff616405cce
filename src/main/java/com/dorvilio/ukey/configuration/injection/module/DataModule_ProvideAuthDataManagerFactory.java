/*
 * Adapts DataModule.createAuthDataManager to Factory<AuthDataManager>, keeping the given module
 * and using it for every get().
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAuthDataManagerFactory implements Factory<AuthDataManager> {
  private final DataModule module;

  public DataModule_ProvideAuthDataManagerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AuthDataManager get() {
    // Runs the module method afresh each time, so every get() returns a new AuthDataManager built
    // without constructor arguments.
    return provide(module);
  }

  public static DataModule_ProvideAuthDataManagerFactory create(DataModule module) {
    return new DataModule_ProvideAuthDataManagerFactory(module);
  }

  public static AuthDataManager provide(DataModule instance) {
    return proxyProvideAuthDataManager(instance);
  }

  public static AuthDataManager proxyProvideAuthDataManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.createAuthDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
