/*
 * Writes GenerateKeyActivity's keyParams into an Android Bundle under "keyParams" and reads it
 * back, through an Icepick helper keyed by this class's full name. save runs the superclass before
 * writing; restore reads before calling the superclass.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.generate;

import android.os.Bundle;

import com.dorvilio.ukey.data.model.key.generation.KeyGenerationParameters;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * WARNING: This is generated code. Modify at your own risk.
 */
public class GenerateKeyActivity$$Icepick<T extends GenerateKeyActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper helper = new Injector.Helper("com.dorvilio.ukey.ui.screens.cabinet.key.add.generate."
      + "GenerateKeyActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // On a null bundle, keyParams is left untouched and the superclass is skipped.
    if (state == null) {
      return;
    }
    target.keyParams = 
    (KeyGenerationParameters) helper.getParcelable(state, "keyParams");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putParcelable(state, "keyParams", target.keyParams);
  }
}
