/*
 * Links the device row holder's icon, name, platform, current-device label and logout button
 * fields to views found by id. The holder's ButterKnife.bind call triggers this constructor.
 * unbind nulls all five fields and throws if it runs again.
 */
package com.dorvilio.ukey.ui.adapters.profile;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class DevicesAdapter$DeviceHolder_ViewBinding implements Unbinder {
  private DevicesAdapter.DeviceHolder target;

  public DevicesAdapter$DeviceHolder_ViewBinding(DevicesAdapter.DeviceHolder target, View source) {
    this.target = target;

    target.platformIcon = Utils.findRequiredViewAsType(source, R.id.platformIcon, "field 'platformIcon'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.devicePlatform = Utils.findRequiredViewAsType(source, R.id.devicePlatform, "field 'devicePlatform'", TextView.class);
    target.currentDeviceLabel = Utils.findRequiredViewAsType(source, R.id.currentDeviceLabel, "field 'currentDeviceLabel'", TextView.class);
    // The button's id is actionLogout while its field is logoutButton, so renaming either one
    // breaks this lookup.
    target.logoutButton = Utils.findRequiredViewAsType(source, R.id.actionLogout, "field 'logoutButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    DevicesAdapter.DeviceHolder target = this.target;
    // target becomes null before the fields are cleared, so any later unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.platformIcon = null;
    target.deviceName = null;
    target.devicePlatform = null;
    target.currentDeviceLabel = null;
    target.logoutButton = null;
  }
}
