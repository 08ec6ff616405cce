/*
 * Supplies DataManager objects by calling DataModule.createDataManager and refusing a null return.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final DataModule module;

  public DataModule_ProvideDataManagerFactory(DataModule module) {
    this.module = module;
  }

  /**
   * This factory holds no cached value, so each call asks the module again.
   */
  @Override
  public DataManager get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideDataManagerFactory create(DataModule module) {
    return new DataModule_ProvideDataManagerFactory(module);
  }

  public static DataManager provideInstance(DataModule module) {
    return proxyProvideDataManager(module);
  }

  /**
   * Static so the module method can be reached without a factory; a null result throws
   * NullPointerException with the message below.
   */
  public static DataManager proxyProvideDataManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.createDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
