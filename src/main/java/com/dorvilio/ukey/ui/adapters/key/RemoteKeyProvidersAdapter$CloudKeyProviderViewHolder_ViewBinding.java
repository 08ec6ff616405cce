/*
 * Ties the provider row holder's four view fields to views looked up by id in a row view, and can
 * later clear them. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * name and runs its constructor. unbind clears the holder link and then each field.
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class RemoteKeyProvidersAdapter$CloudKeyProviderViewHolder_ViewBinding implements Unbinder {
  private RemoteKeyProvidersAdapter.CloudKeyProviderViewHolder target;

  public RemoteKeyProvidersAdapter$CloudKeyProviderViewHolder_ViewBinding(
      RemoteKeyProvidersAdapter.CloudKeyProviderViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is missing from the row
    // or its view has another type.
    target.nameLetter = Utils.findRequiredViewAsType(source, R.id.nameLetter, "field 'nameLetter'", TextView.class);
    target.iconWrapper = Utils.findRequiredViewAsType(source, R.id.iconWrapper, "field 'iconWrapper'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    RemoteKeyProvidersAdapter.CloudKeyProviderViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLetter = null;
    target.iconWrapper = null;
    target.title = null;
    target.description = null;
  }
}
