/*
 * Connects ConnectionStatusView's three package-visible view fields to the children with matching
 * ids in the given source view, and clears them again on unbind. Each lookup is required, so a
 * missing id or a view of the wrong type fails at construction.
 */
package com.dorvilio.ukey.ui.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class ConnectionStatusView_ViewBinding implements Unbinder {
  private ConnectionStatusView target;

  public ConnectionStatusView_ViewBinding(ConnectionStatusView target, View source) {
    this.target = target;

    target.connectionStatusLoader = Utils.findRequiredViewAsType(source, R.id.connectionStatusLoader, "field 'connectionStatusLoader'", ProgressBar.class);
    target.connectionStatusText = Utils.findRequiredViewAsType(source, R.id.connectionStatusText, "field 'connectionStatusText'", TextView.class);
    target.connectionStatusWrapper = Utils.findRequiredViewAsType(source, R.id.connectionStatusWrapper, "field 'connectionStatusWrapper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConnectionStatusView target = this.target;
    // Unbinding twice is rejected, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectionStatusLoader = null;
    target.connectionStatusText = null;
    target.connectionStatusWrapper = null;
  }
}
