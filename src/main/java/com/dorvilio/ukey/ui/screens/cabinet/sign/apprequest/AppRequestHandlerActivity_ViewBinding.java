/*
 * Connects AppRequestHandlerActivity's annotated view fields and click handlers to the views of
 * its layout, and later undoes that link. The constructor looks up each view by id and fails at
 * once if one is absent or has the wrong type. It then installs debouncing click listeners that
 * call the activity. unbind clears the fields and the listeners, so the views no longer refer to
 * the activity.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.apprequest;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class AppRequestHandlerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AppRequestHandlerActivity target;

  private View openLoginButtonView;

  private View cancelButtonView;

  public AppRequestHandlerActivity_ViewBinding(final AppRequestHandlerActivity target,
      View source) {
    this.target = target;

    View view;
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.needLoginLayout = Utils.findRequiredViewAsType(source, R.id.needLoginLayout, "field 'needLoginLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.openLoginButton, "method 'showAuthorizationView'");
    openLoginButtonView = view;
    // The debouncing listener collapses a burst of taps into one call of showAuthorizationView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAuthorizationView();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    AppRequestHandlerActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader = null;
    target.needLoginLayout = null;

    openLoginButtonView.setOnClickListener(null);
    openLoginButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
