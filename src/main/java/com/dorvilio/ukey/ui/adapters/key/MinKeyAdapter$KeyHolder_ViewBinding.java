/*
 * Copies the views of a compact key row into MinKeyAdapter.KeyHolder and clears them on unbind.
 * ButterKnife.bind finds this class by the holder's binary name plus "_ViewBinding".
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.ui.views.key.KeyStatusView;

public class MinKeyAdapter$KeyHolder_ViewBinding implements Unbinder {
  private MinKeyAdapter.KeyHolder target;

  public MinKeyAdapter$KeyHolder_ViewBinding(MinKeyAdapter.KeyHolder target, View source) {
    this.target = target;

    // icon and name come from R.id.keyIcon and R.id.keyName, so item_key_min must define those
    // ids.
    target.icon = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'icon'", KeyIconView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.keyName, "field 'name'", TextView.class);
    target.keyStatus = Utils.findRequiredViewAsType(source, R.id.keyStatus, "field 'keyStatus'", KeyStatusView.class);
  }

  @Override
  public void unbind() {
    MinKeyAdapter.KeyHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.keyStatus = null;
  }
}
