package com.dorvilio.ukey.data.datamanagers;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs CAProviderDataManager.access$3700 on the list, then returns that same list.
 */
public final class CaListCallable implements Callable {
  private final List list;

  public CaListCallable(List list) {
    this.list = list;
  }

  @Override
  public final Object call() {
    CAProviderDataManager.access$3700(list);
    return list;
  }
}
