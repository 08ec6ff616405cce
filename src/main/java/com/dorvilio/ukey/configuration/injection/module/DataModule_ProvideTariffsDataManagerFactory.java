/*
 * Provides TariffsDataManager objects by calling DataModule.createTariffsDataManager and rejecting
 * a null result.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.TariffsDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideTariffsDataManagerFactory implements Factory<TariffsDataManager> {
  private final DataModule module;

  public DataModule_ProvideTariffsDataManagerFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Every call asks the module again, because this class keeps no cached manager.
   */
  @Override
  public TariffsDataManager get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideTariffsDataManagerFactory create(DataModule module) {
    return new DataModule_ProvideTariffsDataManagerFactory(module);
  }

  public static TariffsDataManager provideInstance(DataModule module) {
    return proxyProvideTariffsDataManager(module);
  }

  /**
   * Static so the module method can be reached without a factory; a null return throws
   * NullPointerException with the message below.
   */
  public static TariffsDataManager proxyProvideTariffsDataManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.createTariffsDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
