/*
 * Connects KeySignaturesActivity's five view fields to the inflated layout. The constructor looks
 * up each id in the source view and assigns it, and unbind clears the fields again.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.keysignatures;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class KeySignaturesActivity_ViewBinding implements Unbinder {
  private KeySignaturesActivity target;

  public KeySignaturesActivity_ViewBinding(KeySignaturesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is of another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.signaturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.signaturesRecyclerView, "field 'signaturesRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    KeySignaturesActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.toolbar = null;
    target.noDataLayout = null;
    target.signaturesRecyclerView = null;
    target.refreshLayout = null;
    target.rootLayout = null;
  }
}
