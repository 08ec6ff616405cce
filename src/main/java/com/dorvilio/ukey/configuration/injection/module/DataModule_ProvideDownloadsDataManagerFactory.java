/*
 * Creates DownloadsDataManager values from an Android Context: the Context is taken from its
 * provider at request time and passed to DataModule.createDownloadsDataManager, whose result must
 * be non-null. The module and the provider are set once in the constructor and shared by every
 * call.
 */
package com.dorvilio.ukey.configuration.injection.module;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.common.download.DownloadsDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDownloadsDataManagerFactory implements Factory<DownloadsDataManager> {
  private final DataModule module;

  /**
   * Supplies the Context only when a value is requested, so building the factory does not need a
   * Context yet.
   */
  private final Provider<Context> contextProvider;

  public DataModule_ProvideDownloadsDataManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call repeats the whole chain, querying the Context provider and the module again.
   */
  @Override
  public DownloadsDataManager get() {
    return provideInstance(module, contextProvider);
  }

  public static DataModule_ProvideDownloadsDataManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideDownloadsDataManagerFactory(module, contextProvider);
  }

  /**
   * Gets the Context first, so any failure inside that provider happens before the module method
   * is reached.
   */
  public static DownloadsDataManager provideInstance(DataModule module,
      Provider<Context> contextProvider) {
    return proxyProvideDownloadsDataManager(module, contextProvider.get());
  }

  /**
   * A null from createDownloadsDataManager throws NullPointerException with the message below
   * instead of being injected.
   */
  public static DownloadsDataManager proxyProvideDownloadsDataManager(DataModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.createDownloadsDataManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
