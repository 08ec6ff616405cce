/*
 * Binds DeveloperMenuActivity's toolbar, export button and root layout to the layout, and routes
 * the button's clicks to onViewClicked.
 */
package com.dorvilio.ukey.ui.screens.developermenu;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class DeveloperMenuActivity_ViewBinding implements Unbinder {
  private DeveloperMenuActivity target;

  private View clickableView;

  public DeveloperMenuActivity_ViewBinding(final DeveloperMenuActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the button field and its click listener, so the view is kept in
    // clickableView for unbind.
    clickableView = Utils.findRequiredView(source, R.id.getDatabaseFileButton, "field 'getDatabaseFileButton' and method 'onViewClicked'");
    target.getDatabaseFileButton = Utils.castView(clickableView, R.id.getDatabaseFileButton, "field 'getDatabaseFileButton'", Button.class);
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap starts one export.
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    DeveloperMenuActivity target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.getDatabaseFileButton = null;
    target.rootLayout = null;

    // The listener is removed so the button no longer reaches the activity after unbinding.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
