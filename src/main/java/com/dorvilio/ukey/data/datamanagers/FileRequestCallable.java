package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.data.model.request.file.FileRequest;

import java.util.concurrent.Callable;

/**
 * Hands the request to RequestsDataManager.access$3900, then returns it; an exception from that
 * call leaves call().
 */
public final class FileRequestCallable implements Callable {
  private final FileRequest request;

  public FileRequestCallable(FileRequest request) {
    this.request = request;
  }

  @Override
  public final Object call() {
    RequestsDataManager.access$3900(request);
    return request;
  }
}
