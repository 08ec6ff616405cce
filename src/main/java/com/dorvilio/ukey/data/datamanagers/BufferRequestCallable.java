package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.data.model.request.buffer.BufferRequest;

import java.util.concurrent.Callable;

/**
 * Returns the request it was built with, so a chain
 * continues with it.
 */
public final class BufferRequestCallable implements Callable {
  private final BufferRequest request;

  public BufferRequestCallable(BufferRequest request) {
    this.request = request;
  }

  @Override
  public final Object call() {
    return request;
  }
}
