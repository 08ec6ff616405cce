/*
 * Connects the activity's four view fields to views found by id under the given root, and later
 * clears them so the activity stops holding those views.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.key.KeyIconView;

public class AddKeyActivity_ViewBinding implements Unbinder {
  private AddKeyActivity target;

  public AddKeyActivity_ViewBinding(AddKeyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.keyIcon = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'keyIcon'", KeyIconView.class);
    target.keyName = Utils.findRequiredViewAsType(source, R.id.keyName, "field 'keyName'", TextView.class);
  }

  @Override
  public void unbind() {
    AddKeyActivity target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.frame = null;
    target.keyIcon = null;
    target.keyName = null;
  }
}
