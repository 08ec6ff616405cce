/*
 * Produces ProfileDataManager objects by forwarding to DataModule.createProfileDataManager and
 * rejecting a null return.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideProfileDataManagerFactory implements Factory<ProfileDataManager> {
  private final DataModule module;

  public DataModule_ProvideProfileDataManagerFactory(DataModule module) {
    this.module = module;
  }

  /**
   * The module method runs again on every call, because this class stores no result.
   */
  @Override
  public ProfileDataManager get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideProfileDataManagerFactory create(DataModule module) {
    return new DataModule_ProvideProfileDataManagerFactory(module);
  }

  public static ProfileDataManager provideInstance(DataModule module) {
    return proxyProvideProfileDataManager(module);
  }

  /**
   * Static so callers can reach the module method without a factory; a null from it throws
   * NullPointerException with the message below.
   */
  public static ProfileDataManager proxyProvideProfileDataManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.createProfileDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
