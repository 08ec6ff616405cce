/*
 * Connects AddCloudKeyActivity's view fields to the inflated layout and wires the next button to
 * onImportClick. The constructor looks up each view by id; the "required" lookups expect every id
 * to be present with the stated type. unbind reverses this: it clears the fields and the click
 * listener and marks the binding as used, so it works only once.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.cloud;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.key.KeyIconView;

public class AddCloudKeyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddCloudKeyActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View nextButton;

  public AddCloudKeyActivity_ViewBinding(AddCloudKeyActivity target, View source) {
    this.target = target;

    // Each description string names the field, so a failed lookup reports which view was missing
    // or had the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.keyIcon = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'keyIcon'", KeyIconView.class);
    target.keyName = Utils.findRequiredViewAsType(source, R.id.keyName, "field 'keyName'", TextView.class);
    target.keyNameEditText = Utils.findRequiredViewAsType(source, R.id.keyNameEditText, "field 'keyNameEditText'", EditText.class);
    target.keyNameInputLayout = Utils.findRequiredViewAsType(source, R.id.keyNameInputLayout, "field 'keyNameInputLayout'", TextInputLayout.class);
    target.cloudKeyProviderSpinner = Utils.findRequiredViewAsType(source, R.id.cloudKeyProviderSpinner, "field 'cloudKeyProviderSpinner'", Spinner.class);
    target.remoteKeyNameEditText = Utils.findRequiredViewAsType(source, R.id.remoteKeyNameEditText, "field 'remoteKeyNameEditText'", EditText.class);
    target.remoteKeyNameInputLayout = Utils.findRequiredViewAsType(source, R.id.remoteKeyNameInputLayout, "field 'remoteKeyNameInputLayout'", TextInputLayout.class);
    target.remoteKeyPasswordEditText = Utils.findRequiredViewAsType(source, R.id.remoteKeyPasswordEditText, "field 'remoteKeyPasswordEditText'", EditText.class);
    target.remoteKeyPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.remoteKeyPasswordInputLayout, "field 'remoteKeyPasswordInputLayout'", TextInputLayout.class);
    target.fingerprintSwitch = Utils.findRequiredViewAsType(source, R.id.fingerprintSwitch, "field 'fingerprintSwitch'", SwitchCompat.class);
    target.fingerprintWrapper = Utils.findRequiredViewAsType(source, R.id.fingerprintWrapper, "field 'fingerprintWrapper'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onImportClick'");
    nextButton = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, which keeps a double tap from
    // starting two imports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImportClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddCloudKeyActivity target = this.target;
    // A second call fails loudly instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.keyIcon = null;
    target.keyName = null;
    target.keyNameEditText = null;
    target.keyNameInputLayout = null;
    target.cloudKeyProviderSpinner = null;
    target.remoteKeyNameEditText = null;
    target.remoteKeyNameInputLayout = null;
    target.remoteKeyPasswordEditText = null;
    target.remoteKeyPasswordInputLayout = null;
    target.fingerprintSwitch = null;
    target.fingerprintWrapper = null;
    target.scrollView = null;
    target.rootLayout = null;
    target.loader = null;

    // The listener is removed, so the button no longer holds a reference back to the activity.
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
