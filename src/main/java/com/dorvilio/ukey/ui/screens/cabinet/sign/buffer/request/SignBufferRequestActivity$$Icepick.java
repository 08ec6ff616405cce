/*
 * Writes the activity's request and requestId fields into a Bundle and reads them back, so a
 * recreated screen gets back the loaded request and its id. Keys are stored through the helper,
 * which was built with a class-specific prefix.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request;

import android.os.Bundle;

import com.dorvilio.ukey.data.model.request.buffer.BufferRequest;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SignBufferRequestActivity$$Icepick<T extends SignBufferRequestActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper
    = new Injector.Helper("com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignBufferRequestActivity$$Icepick.", BUNDLERS);

  /**
   * A null Bundle means there is no saved state, so the fields are left as they are. Superclass
   * state is restored after this class's fields, while save writes superclass state first.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.request = helper.getParcelable(state, "request");
    target.requestId = helper.getString(state, "requestId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putParcelable(state, "request", target.request);
    helper.putString(state, "requestId", target.requestId);
  }
}
