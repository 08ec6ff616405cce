/*
 * Adapts CryptoModule.createKeyGeneratorManager to Factory<KeyGeneratorManager>, keeping the
 * module passed to create or the constructor for every later get().
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.key.KeyGeneratorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryptoModule_ProvideKeyGeneratorManagerFactory implements Factory<KeyGeneratorManager> {
  private final CryptoModule module;

  public CryptoModule_ProvideKeyGeneratorManagerFactory(CryptoModule module) {
    this.module = module;
  }

  @Override
  public KeyGeneratorManager get() {
    return provide(module);
  }

  public static CryptoModule_ProvideKeyGeneratorManagerFactory create(CryptoModule module) {
    return new CryptoModule_ProvideKeyGeneratorManagerFactory(module);
  }

  public static KeyGeneratorManager provide(CryptoModule instance) {
    return proxyProvideKeyGeneratorManager(instance);
  }

  public static KeyGeneratorManager proxyProvideKeyGeneratorManager(CryptoModule instance) {
    // Throws NullPointerException with this message on a null result. CryptoModule's method
    // constructs a new manager each time, so this factory caches no instance.
    return Preconditions.checkNotNull(instance.createKeyGeneratorManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
