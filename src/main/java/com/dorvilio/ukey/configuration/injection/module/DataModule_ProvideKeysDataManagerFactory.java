/*
 * Provides KeysDataManager objects by calling DataModule.createKeysDataManager and refusing a null
 * return.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideKeysDataManagerFactory implements Factory<KeysDataManager> {
  private final DataModule module;

  public DataModule_ProvideKeysDataManagerFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Each request goes back to the module, because this factory keeps no instance of its own.
   */
  @Override
  public KeysDataManager get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideKeysDataManagerFactory create(DataModule module) {
    return new DataModule_ProvideKeysDataManagerFactory(module);
  }

  public static KeysDataManager provideInstance(DataModule module) {
    return proxyProvideKeysDataManager(module);
  }

  /**
   * Usable with only a module at hand; a null from createKeysDataManager throws
   * NullPointerException carrying the message below.
   */
  public static KeysDataManager proxyProvideKeysDataManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.createKeysDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
