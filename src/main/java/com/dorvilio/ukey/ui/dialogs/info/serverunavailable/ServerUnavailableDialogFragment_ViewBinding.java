/*
 * Binds the server-unavailable dialog's OK button to onOkClick through a debouncing click
 * listener, and removes it again on unbind.
 */
package com.dorvilio.ukey.ui.dialogs.info.serverunavailable;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class ServerUnavailableDialogFragment_ViewBinding implements Unbinder {
  private ServerUnavailableDialogFragment target;

  private View okButtonView;

  public ServerUnavailableDialogFragment_ViewBinding(final ServerUnavailableDialogFragment target,
      View source) {
    this.target = target;

    // Required lookup: a layout lacking ok_button fails here with an exception naming onOkClick.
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
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
