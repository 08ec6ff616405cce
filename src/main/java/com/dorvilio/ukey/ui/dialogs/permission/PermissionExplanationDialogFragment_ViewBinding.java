/*
 * Wires a PermissionExplanationDialogFragment to its inflated layout. The constructor looks up the
 * required views, fills the fragment's fields and attaches click listeners, and unbind reverses
 * this. It keeps its own references to the two buttons so that unbind can detach their listeners.
 */
package com.dorvilio.ukey.ui.dialogs.permission;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class PermissionExplanationDialogFragment_ViewBinding implements Unbinder {
  private PermissionExplanationDialogFragment target;

  private View cancelButton;
  private View retryButton;

  @UiThread
  public PermissionExplanationDialogFragment_ViewBinding(final PermissionExplanationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // Both buttons call the same onViewClicked with the clicked view, so the fragment branches on
    // its id; DebouncingOnClickListener drops clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retryButton, "method 'onViewClicked'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionExplanationDialogFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.title = null;
    target.text = null;

    // Removing the listeners means the anonymous classes, which hold the fragment, can no longer
    // be reached through the buttons.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
