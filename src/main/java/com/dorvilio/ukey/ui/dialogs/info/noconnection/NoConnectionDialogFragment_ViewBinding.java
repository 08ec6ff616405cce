/*
 * Binds the no-connection dialog's OK button to onOkClick through a debouncing click listener, and
 * clears that listener on unbind.
 */
package com.dorvilio.ukey.ui.dialogs.info.noconnection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class NoConnectionDialogFragment_ViewBinding implements Unbinder {
  private NoConnectionDialogFragment target;

  private View okButtonView;

  public NoConnectionDialogFragment_ViewBinding(final NoConnectionDialogFragment target,
      View source) {
    this.target = target;

    // Looked up as required, so a layout without ok_button fails at bind time with an exception
    // naming onOkClick.
    View view = Utils.findRequiredView(source, R.id.ok_button, "method 'onOkClick'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
