/*
 * Connects AboutActivity to its layout. The constructor fills five view fields and attaches
 * debounced click listeners to three views, and unbind clears the fields and those listeners. It
 * holds the clickable views itself because the activity has no fields for them, so unbind could
 * not reach them otherwise.
 */
package com.dorvilio.ukey.ui.screens.about;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View writeToDeveloperButton;
  private View companyLogo;
  private View companyName;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.serverVersion = Utils.findRequiredViewAsType(source, R.id.serverVersion, "field 'serverVersion'", TextView.class);
    target.serverUrl = Utils.findRequiredViewAsType(source, R.id.serverUrl, "field 'serverUrl'", TextView.class);
    target.serverVersionProgressBar = Utils.findRequiredViewAsType(source, R.id.serverVersionProgressBar, "field 'serverVersionProgressBar'", ProgressBar.class);
    // The string names the bound member for the error raised when this id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.writeToDeveloperButton, "method 'writeToDeveloper'");
    writeToDeveloperButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.writeToDeveloper();
      }
    });
    // The logo and the name are two separate views that both open the company website through
    // onCompanyClick.
    view = Utils.findRequiredView(source, R.id.companyLogo, "method 'onCompanyClick'");
    companyLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onCompanyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.companyName, "method 'onCompanyClick'");
    companyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onCompanyClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.version = null;
    target.serverVersion = null;
    target.serverUrl = null;
    target.serverVersionProgressBar = null;

    // Listeners are cleared before the references are dropped, so the views no longer reach the
    // activity through them.
    writeToDeveloperButton.setOnClickListener(null);
    writeToDeveloperButton = null;
    companyLogo.setOnClickListener(null);
    companyLogo = null;
    companyName.setOnClickListener(null);
    companyName = null;
  }
}
