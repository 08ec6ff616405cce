package com.dorvilio.ukey.data.datamanagers;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Returns the list it was built with.
 */
public final class RequestListCallable implements Callable {
  private final List list;

  public RequestListCallable(List list) {
    this.list = list;
  }

  @Override
  public final Object call() {
    return list;
  }
}
