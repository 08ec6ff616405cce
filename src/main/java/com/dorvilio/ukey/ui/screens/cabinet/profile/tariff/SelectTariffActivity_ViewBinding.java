/*
 * Connects the tariff activity's four view fields to views in the inflated layout and clears them
 * again on unbind. The constructor finds each view by id and type and puts the quoted field name
 * in the error if a required view is missing or has the wrong type.
 */
package com.dorvilio.ukey.ui.screens.cabinet.profile.tariff;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class SelectTariffActivity_ViewBinding implements Unbinder {
  private SelectTariffActivity target;

  public SelectTariffActivity_ViewBinding(SelectTariffActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tariffsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tariffsRecyclerView, "field 'tariffsRecyclerView'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SelectTariffActivity target = this.target;
    // Only one unbind is allowed; the first clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.toolbar = null;
    target.tariffsRecyclerView = null;
    target.loader = null;
  }
}
