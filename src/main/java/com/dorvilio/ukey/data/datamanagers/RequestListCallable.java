package com.dorvilio.ukey.data.datamanagers;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Ignores the result of RequestsDataManager.asList and returns the original list.
 */
public final class RequestListCallable implements Callable {
  private final List list;

  public RequestListCallable(List list) {
    this.list = list;
  }

  @Override
  public final Object call() {
    RequestsDataManager.asList(list);
    return list;
  }
}
