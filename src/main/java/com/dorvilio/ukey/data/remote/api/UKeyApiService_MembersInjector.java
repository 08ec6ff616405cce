/*
 * Fills the three injectable fields of a UKeyApiService instance from providers. injectMembers
 * asks each provider for a value once per call, in the order rxBus, context, authTokenManager, and
 * writes each value straight into its field. The static inject methods set one field from a value
 * the caller already holds, so an instance can also be filled field by field.
 */
package com.dorvilio.ukey.data.remote.api;

import android.content.Context;

import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets UKeyApiService's fields directly, so they must stay non-private.
 */
public final class UKeyApiService_MembersInjector implements MembersInjector<UKeyApiService> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  public UKeyApiService_MembersInjector(Provider<RxBus> rxBusProvider, Provider<Context> contextProvider, Provider<AuthTokenManager> authTokenManagerProvider) {
    this.rxBusProvider = rxBusProvider;
    this.contextProvider = contextProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
  }

  public static MembersInjector<UKeyApiService> create(Provider<RxBus> rxBusProvider, Provider<Context> contextProvider, Provider<AuthTokenManager> authTokenManagerProvider) {
    return new UKeyApiService_MembersInjector(rxBusProvider, contextProvider, authTokenManagerProvider);
  }

  /**
   * Each injection fetches its values at call time, so whether instances share an object depends
   * on how each provider is bound.
   */
  @Override
  public void injectMembers(UKeyApiService instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectContext(instance, contextProvider.get());
    injectAuthTokenManager(instance, authTokenManagerProvider.get());
  }

  /**
   * The value is assigned as given, with no null check.
   */
  public static void injectRxBus(UKeyApiService instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectContext(UKeyApiService instance, Context context) {
    instance.context = context;
  }

  public static void injectAuthTokenManager(UKeyApiService instance, AuthTokenManager authTokenManager) {
    instance.authTokenManager = authTokenManager;
  }
}
