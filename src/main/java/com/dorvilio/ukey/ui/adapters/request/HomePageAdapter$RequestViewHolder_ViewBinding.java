/*
 * Wires the nine child views of a request row into HomePageAdapter.RequestViewHolder. The
 * constructor resolves each id under source and assigns the result to the matching holder field.
 * Unbind reverses this by clearing the stored target and then every one of those fields, so the
 * holder stops pointing at the row's views.
 */
package com.dorvilio.ukey.ui.adapters.request;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.IconEntityView;

public class HomePageAdapter$RequestViewHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.RequestViewHolder target;

  @UiThread
  public HomePageAdapter$RequestViewHolder_ViewBinding(HomePageAdapter.RequestViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is absent or the view is not of the given
    // class, and the quoted field name is the label it reports. The three IconEntityView lookups
    // below therefore depend on the layout using that custom view for those ids.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.initiatorType = Utils.findRequiredViewAsType(source, R.id.initiatorType, "field 'initiatorType'", IconEntityView.class);
    target.payloadType = Utils.findRequiredViewAsType(source, R.id.payloadType, "field 'payloadType'", IconEntityView.class);
    target.actionType = Utils.findRequiredViewAsType(source, R.id.actionType, "field 'actionType'", IconEntityView.class);
    target.statusWrapper = Utils.findRequiredViewAsType(source, R.id.statusWrapper, "field 'statusWrapper'", LinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAdapter.RequestViewHolder target = this.target;
    // A null target means unbind has already run, so a repeat call is rejected instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.status = null;
    target.initiatorType = null;
    target.payloadType = null;
    target.actionType = null;
    target.statusWrapper = null;
    target.date = null;
    target.description = null;
  }
}
