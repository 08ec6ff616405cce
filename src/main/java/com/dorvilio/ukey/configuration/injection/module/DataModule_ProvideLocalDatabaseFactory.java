/*
 * Supplies LocalDatabase values by delegating to DataModule.createLocalDatabase and rejecting a
 * null result.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.local.repository.LocalDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideLocalDatabaseFactory implements Factory<LocalDatabase> {
  private final DataModule module;

  public DataModule_ProvideLocalDatabaseFactory(DataModule module) {
    this.module = module;
  }

  /**
   * No caching happens here, so each call asks the module for a database again.
   */
  @Override
  public LocalDatabase get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideLocalDatabaseFactory create(DataModule module) {
    return new DataModule_ProvideLocalDatabaseFactory(module);
  }

  public static LocalDatabase provideInstance(DataModule module) {
    return proxyProvideLocalDatabase(module);
  }

  /**
   * Static access to the module method; a null result throws NullPointerException with the message
   * below rather than reaching the caller.
   */
  public static LocalDatabase proxyProvideLocalDatabase(DataModule instance) {
    return Preconditions.checkNotNull(instance.createLocalDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
