/*
 * Connects the four views of a key row to the fields of KeySelectorAdapter.KeyHolder through
 * ButterKnife, and clears them on unbind.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.ui.views.key.KeyStatusView;

public class KeySelectorAdapter$KeyHolder_ViewBinding implements Unbinder {
  private KeySelectorAdapter.KeyHolder target;

  public KeySelectorAdapter$KeyHolder_ViewBinding(KeySelectorAdapter.KeyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type. The quoted text names the field in that error.
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'icon'", KeyIconView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.keyName, "field 'name'", TextView.class);
    target.keyStatus = Utils.findRequiredViewAsType(source, R.id.keyStatus, "field 'keyStatus'", KeyStatusView.class);
  }

  @Override
  public void unbind() {
    KeySelectorAdapter.KeyHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapper = null;
    target.icon = null;
    target.name = null;
    target.keyStatus = null;
  }
}
