/*
 * Adapts CryptoModule.createKeyFileManager to Factory<KeyFileManager>. get(), provide and the
 * proxy method all end in that one module call.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.key.KeyFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryptoModule_ProvideKeyFileManagerFactory implements Factory<KeyFileManager> {
  private final CryptoModule module;

  public CryptoModule_ProvideKeyFileManagerFactory(CryptoModule module) {
    this.module = module;
  }

  @Override
  public KeyFileManager get() {
    return provide(module);
  }

  public static CryptoModule_ProvideKeyFileManagerFactory create(CryptoModule module) {
    return new CryptoModule_ProvideKeyFileManagerFactory(module);
  }

  public static KeyFileManager provide(CryptoModule instance) {
    return proxyProvideKeyFileManager(instance);
  }

  public static KeyFileManager proxyProvideKeyFileManager(CryptoModule instance) {
    // The null check guards the module's result. Since the module returns new KeyFileManager(),
    // the check never fires here, and each call gives a new instance.
    return Preconditions.checkNotNull(instance.createKeyFileManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
