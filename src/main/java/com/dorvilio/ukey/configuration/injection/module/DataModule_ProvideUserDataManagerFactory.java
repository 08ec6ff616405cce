/*
 * Supplies UserDataManager objects by forwarding to DataModule.createUserDataManager and refusing
 * a null result.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideUserDataManagerFactory implements Factory<UserDataManager> {
  private final DataModule module;

  public DataModule_ProvideUserDataManagerFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Nothing is stored here, so each call runs the module method again.
   */
  @Override
  public UserDataManager get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideUserDataManagerFactory create(DataModule module) {
    return new DataModule_ProvideUserDataManagerFactory(module);
  }

  public static UserDataManager provideInstance(DataModule module) {
    return proxyProvideUserDataManager(module);
  }

  /**
   * Usable with only a module; a null from createUserDataManager throws NullPointerException
   * carrying the message below.
   */
  public static UserDataManager proxyProvideUserDataManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.createUserDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
