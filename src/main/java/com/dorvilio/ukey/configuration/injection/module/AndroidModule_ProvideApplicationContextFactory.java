/*
 * Wraps AndroidModule.provideContext as a Factory<Context>, calling it on every get() and
 * null-checking the result.
 */
package com.dorvilio.ukey.configuration.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvideApplicationContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provide(module);
  }

  public static AndroidModule_ProvideApplicationContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvideApplicationContextFactory(module);
  }

  public static Context provide(AndroidModule instance) {
    return proxyProvideApplicationContext(instance);
  }

  public static Context proxyProvideApplicationContext(AndroidModule instance) {
    // Throws NullPointerException with this message if provideContext returns null, which can only
    // happen when the module was built with a null application. Otherwise each call returns that
    // same object.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
