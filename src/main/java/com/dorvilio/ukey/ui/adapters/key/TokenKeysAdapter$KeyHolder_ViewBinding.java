/*
 * Links a token key row holder's type, name and icon fields to views found by id, and clears them
 * on unbind. A second unbind throws.
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.key.KeyIconView;

public class TokenKeysAdapter$KeyHolder_ViewBinding implements Unbinder {
  private TokenKeysAdapter.KeyHolder target;

  public TokenKeysAdapter$KeyHolder_ViewBinding(TokenKeysAdapter.KeyHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The view with id keyIcon is stored in the field keyIconView, so the id and field names
    // differ here.
    target.keyIconView = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'keyIconView'", KeyIconView.class);
  }

  @Override
  public void unbind() {
    TokenKeysAdapter.KeyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.name = null;
    target.keyIconView = null;
  }
}
