/*
 * Hands out UserRepository instances by delegating to DataModule.createUserRepository and
 * rejecting a null return.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.local.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final DataModule module;

  public DataModule_ProvideUserRepositoryFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Each call goes back to the module, because this factory caches no repository.
   */
  @Override
  public UserRepository get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideUserRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideUserRepositoryFactory(module);
  }

  public static UserRepository provideInstance(DataModule module) {
    return proxyProvideUserRepository(module);
  }

  /**
   * Static route to createUserRepository; a null result throws NullPointerException with the
   * message below instead of being injected.
   */
  public static UserRepository proxyProvideUserRepository(DataModule instance) {
    return Preconditions.checkNotNull(instance.createUserRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
