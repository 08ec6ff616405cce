/*
 * Produces CloudKeysDataManager values for injection by forwarding to
 * DataModule.createCloudKeysDataManager and rejecting a null result.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideCloudKeysDataManagerFactory implements Factory<CloudKeysDataManager> {
  private final DataModule module;

  public DataModule_ProvideCloudKeysDataManagerFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Each call runs the module method again, because this factory holds no instance of its own.
   */
  @Override
  public CloudKeysDataManager get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideCloudKeysDataManagerFactory create(DataModule module) {
    return new DataModule_ProvideCloudKeysDataManagerFactory(module);
  }

  public static CloudKeysDataManager provideInstance(DataModule module) {
    return proxyProvideCloudKeysDataManager(module);
  }

  /**
   * Static entry point that works from a bare module; a null from createCloudKeysDataManager
   * throws NullPointerException with the message below.
   */
  public static CloudKeysDataManager proxyProvideCloudKeysDataManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.createCloudKeysDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
