/*
 * Casts each incoming value to CommonRequest and returns it unchanged, so any other type fails
 * with ClassCastException; one shared instance.
 */
package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.data.model.request.CommonRequest;

import io.reactivex.functions.Function;

public final class CommonRequestFunction implements Function {
  public static final CommonRequestFunction INSTANCE = new CommonRequestFunction();

  private CommonRequestFunction() { }

  @Override
  public final Object apply(Object o) {
    CommonRequest commonRequest = (CommonRequest) o;
    return commonRequest;
  }
}
