/*
 * Hands out SignatureRepository instances by calling DataModule.createSignatureRepository and
 * rejecting a null result, although the factory's name says only "Sign".
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.local.repository.SignatureRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideSignRepositoryFactory implements Factory<SignatureRepository> {
  private final DataModule module;

  public DataModule_ProvideSignRepositoryFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Each call runs the module method again, because this factory stores no repository.
   */
  @Override
  public SignatureRepository get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideSignRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideSignRepositoryFactory(module);
  }

  public static SignatureRepository provideInstance(DataModule module) {
    return proxyProvideSignRepository(module);
  }

  /**
   * Static so the module can be used directly; a null from createSignatureRepository throws
   * NullPointerException with the message below.
   */
  public static SignatureRepository proxyProvideSignRepository(DataModule instance) {
    return Preconditions.checkNotNull(instance.createSignatureRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
