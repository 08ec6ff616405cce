/*
 * Provides the RxBus binding by calling DataModule.createRxBus and refusing a null return.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.bus.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideRxBusFactory implements Factory<RxBus> {
  private final DataModule module;

  public DataModule_ProvideRxBusFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached, so each call asks the module for a bus again.
   */
  @Override
  public RxBus get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideRxBusFactory create(DataModule module) {
    return new DataModule_ProvideRxBusFactory(module);
  }

  public static RxBus provideInstance(DataModule module) {
    return proxyProvideRxBus(module);
  }

  /**
   * Static access to createRxBus; a null result throws NullPointerException with the message
   * below.
   */
  public static RxBus proxyProvideRxBus(DataModule instance) {
    return Preconditions.checkNotNull(instance.createRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
