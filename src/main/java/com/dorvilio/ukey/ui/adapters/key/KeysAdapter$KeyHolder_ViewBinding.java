/*
 * Copies key-row views into KeysAdapter.KeyHolder and clears them on unbind. ButterKnife.bind
 * finds this class by the holder's binary name plus "_ViewBinding".
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.ui.views.key.KeyStatusView;

public class KeysAdapter$KeyHolder_ViewBinding implements Unbinder {
  private KeysAdapter.KeyHolder target;

  public KeysAdapter$KeyHolder_ViewBinding(KeysAdapter.KeyHolder target, View source) {
    this.target = target;

    // Field and id names differ here: icon comes from R.id.keyIcon and name from R.id.keyName, so
    // renaming either side must keep this mapping.
    target.icon = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'icon'", KeyIconView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.keyName, "field 'name'", TextView.class);
    target.keyStatus = Utils.findRequiredViewAsType(source, R.id.keyStatus, "field 'keyStatus'", KeyStatusView.class);
  }

  @Override
  public void unbind() {
    KeysAdapter.KeyHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.keyStatus = null;
  }
}
