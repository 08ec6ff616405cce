/*
 * Connects KeyStatusView's two circle views and status icon to the children with matching ids in
 * the source view. It fails if any is missing or of another type. unbind clears the fields, and a
 * second unbind throws IllegalStateException.
 */
package com.dorvilio.ukey.ui.views.key;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.CircleView;

public class KeyStatusView_ViewBinding implements Unbinder {
  private KeyStatusView target;

  public KeyStatusView_ViewBinding(KeyStatusView target, View source) {
    this.target = target;

    // KeyStatusView binds right after inflating its layout, so these lookups see its children.
    target.statusWrapperBackground = Utils.findRequiredViewAsType(source, R.id.statusWrapperBackground, "field 'statusWrapperBackground'", CircleView.class);
    target.statusBackground = Utils.findRequiredViewAsType(source, R.id.statusBackground, "field 'statusBackground'", CircleView.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.statusIcon, "field 'statusIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    KeyStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusWrapperBackground = null;
    target.statusBackground = null;
    target.statusIcon = null;
  }
}
