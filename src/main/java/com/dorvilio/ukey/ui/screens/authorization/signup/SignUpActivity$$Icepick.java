/*
 * Copies the activity's isLoading flag into a saved-state Bundle under the key "isLoading" and
 * back, so a loading dialog can be shown again after the activity is recreated.
 */
package com.dorvilio.ukey.ui.screens.authorization.signup;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SignUpActivity$$Icepick<T extends SignUpActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper helper = new Injector.Helper("com.dorvilio.ukey.ui.screens.authorization.signup.SignUpActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so the flag keeps its default false and the parent
    // restore is skipped too.
    if (state == null) return;
    target.isLoading = helper.getBoolean(state, "isLoading");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putBoolean(state, "isLoading", target.isLoading);
  }
}
