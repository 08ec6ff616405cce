/*
 * Links a spinner row holder's type and name fields to views found by id. unbind nulls both and
 * may run only once.
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class TokenKeysSpinnerAdapter$KeyViewHolder_ViewBinding implements Unbinder {
  private TokenKeysSpinnerAdapter.KeyViewHolder target;

  public TokenKeysSpinnerAdapter$KeyViewHolder_ViewBinding(TokenKeysSpinnerAdapter.KeyViewHolder target,
      View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    TokenKeysSpinnerAdapter.KeyViewHolder target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.name = null;
  }
}
