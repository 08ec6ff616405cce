/*
 * Hands out KeyRepository instances by forwarding to DataModule.createKeyRepository and rejecting
 * a null result.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.local.repository.KeyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideKeyRepositoryFactory implements Factory<KeyRepository> {
  private final DataModule module;

  public DataModule_ProvideKeyRepositoryFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Nothing is stored here, so every call runs the module method again.
   */
  @Override
  public KeyRepository get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideKeyRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideKeyRepositoryFactory(module);
  }

  public static KeyRepository provideInstance(DataModule module) {
    return proxyProvideKeyRepository(module);
  }

  /**
   * Static so the module can be used without a factory object; a null return throws
   * NullPointerException with the message below.
   */
  public static KeyRepository proxyProvideKeyRepository(DataModule instance) {
    return Preconditions.checkNotNull(instance.createKeyRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
