/*
 * Wires SplashActivity's layout. The constructor assigns the progress bar and both permission
 * layouts by id. It also attaches click listeners that call onCheckPermissionsClick and
 * openAppPermissionsSettings. unbind clears those fields and listeners, and throws if run a second
 * time.
 */
package com.dorvilio.ukey.ui.screens.splash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View checkPermissionsButtonView;

  private View openSettingsButtonView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The layout id permissionRequiredLayout is spelled differently from the field
    // permissionsRequiredLayout; the id is the one that must match the layout file.
    target.permissionsRequiredLayout = Utils.findRequiredViewAsType(source, R.id.permissionRequiredLayout, "field 'permissionsRequiredLayout'", LinearLayout.class);
    target.requiredPermissionsDeniedLayout = Utils.findRequiredViewAsType(source, R.id.requiredPermissionsDeniedLayout, "field 'requiredPermissionsDeniedLayout'", LinearLayout.class);
    // A required lookup throws when the id is absent, so the layout must contain this button.
    view = Utils.findRequiredView(source, R.id.checkPermissionsButton, "method 'onCheckPermissionsClick'");
    checkPermissionsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckPermissionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.openPermissionsSettings, "method 'openAppPermissionsSettings'");
    openSettingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openAppPermissionsSettings();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Guards against unbinding twice. After this point, the view fields on the activity are null
    // and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.permissionsRequiredLayout = null;
    target.requiredPermissionsDeniedLayout = null;

    checkPermissionsButtonView.setOnClickListener(null);
    checkPermissionsButtonView = null;
    openSettingsButtonView.setOnClickListener(null);
    openSettingsButtonView = null;
  }
}
