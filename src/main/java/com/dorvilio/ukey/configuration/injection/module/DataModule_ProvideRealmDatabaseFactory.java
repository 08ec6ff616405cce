/*
 * Hands out RealmDatabase values by calling DataModule.createRealmDatabase and refusing a null
 * result.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.local.database.RealmDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideRealmDatabaseFactory implements Factory<RealmDatabase> {
  private final DataModule module;

  public DataModule_ProvideRealmDatabaseFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Each call delegates anew; any reuse of one database object would have to come from the module,
   * not from here.
   */
  @Override
  public RealmDatabase get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideRealmDatabaseFactory create(DataModule module) {
    return new DataModule_ProvideRealmDatabaseFactory(module);
  }

  public static RealmDatabase provideInstance(DataModule module) {
    return proxyProvideRealmDatabase(module);
  }

  /**
   * A null from createRealmDatabase throws NullPointerException with the message below, so
   * injection never sees null.
   */
  public static RealmDatabase proxyProvideRealmDatabase(DataModule instance) {
    return Preconditions.checkNotNull(instance.createRealmDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
