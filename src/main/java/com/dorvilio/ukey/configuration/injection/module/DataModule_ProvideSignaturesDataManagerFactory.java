/*
 * Supplies SignaturesDataManager objects by delegating to DataModule.createSignaturesDataManager
 * and refusing a null return.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideSignaturesDataManagerFactory implements Factory<SignaturesDataManager> {
  private final DataModule module;

  public DataModule_ProvideSignaturesDataManagerFactory(DataModule module) {
    this.module = module;
  }

  /**
   * No instance is kept here, so every call reaches the module's create method again.
   */
  @Override
  public SignaturesDataManager get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideSignaturesDataManagerFactory create(DataModule module) {
    return new DataModule_ProvideSignaturesDataManagerFactory(module);
  }

  public static SignaturesDataManager provideInstance(DataModule module) {
    return proxyProvideSignaturesDataManager(module);
  }

  /**
   * Works from a bare module with no factory; a null result from createSignaturesDataManager
   * throws NullPointerException carrying the message below.
   */
  public static SignaturesDataManager proxyProvideSignaturesDataManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.createSignaturesDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
