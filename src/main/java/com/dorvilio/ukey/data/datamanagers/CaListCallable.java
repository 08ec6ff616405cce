package com.dorvilio.ukey.data.datamanagers;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Returns the list it was built with.
 */
public final class CaListCallable implements Callable {
  private final List list;

  public CaListCallable(List list) {
    this.list = list;
  }

  @Override
  public final Object call() {
    return list;
  }
}
