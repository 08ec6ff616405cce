/*
 * Connects the add-key dialog's three buttons to onButtonClick when ButterKnife binds the fragment
 * to its inflated view, and undoes that on unbind. Each button is looked up as required, so a
 * layout without one of the ids fails at bind time with an exception naming the method.
 */
package com.dorvilio.ukey.ui.dialogs.info.addkey;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class AddKeyInfoDialogFragment_ViewBinding implements Unbinder {
  private AddKeyInfoDialogFragment target;

  private View closeButtonView;
  private View getKeyButtonView;
  private View importKeyButtonView;

  public AddKeyInfoDialogFragment_ViewBinding(final AddKeyInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onButtonClick'");
    closeButtonView = view;
    // The debouncing listener ignores clicks that arrive before the previous click's re-enable
    // post has run on the main thread, so rapid taps collapse into a single onButtonClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.getKeyButton, "method 'onButtonClick'");
    getKeyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.importKeyButton, "method 'onButtonClick'");
    importKeyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first. Clearing the listeners
    // releases the fragment that the anonymous listeners capture.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    getKeyButtonView.setOnClickListener(null);
    getKeyButtonView = null;
    importKeyButtonView.setOnClickListener(null);
    importKeyButtonView = null;
  }
}
