/*
 * Each call returns the same FileRequest reference passed to the constructor; nothing is copied or
 * checked, so a null request yields null.
 */
package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.data.model.request.file.FileRequest;

import java.util.concurrent.Callable;

/**
 * Returns the request it was built with.
 */
public final class FileRequestCallable implements Callable {
  private final FileRequest request;

  public FileRequestCallable(FileRequest request) {
    this.request = request;
  }

  @Override
  public final Object call() {
    return request;
  }
}
