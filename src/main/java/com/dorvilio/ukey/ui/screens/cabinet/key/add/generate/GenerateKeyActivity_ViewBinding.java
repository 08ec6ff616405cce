/*
 * Connects each view field of GenerateKeyActivity to the view with the matching ID inside the
 * source hierarchy, and routes the generate button's clicks to onGenerateClick. The constructor
 * does all lookups at once and keeps the target and the button; unbind reverses every assignment
 * and detaches the click listener. A binding serves one bind and unbind cycle: after unbind the
 * target reference is null, and a second unbind throws.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.generate;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.key.KeyIconView;

public class GenerateKeyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private GenerateKeyActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View generateButtonView;

  /**
   * Every lookup uses findRequiredViewAsType, which throws when the ID is absent from source or
   * the view is not of the requested class. The quoted text names the field in that error message.
   */
  public GenerateKeyActivity_ViewBinding(final GenerateKeyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Field and ID names differ here: keyIconView is bound to R.id.keyIcon.
    target.keyIconView = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'keyIconView'", KeyIconView.class);
    target.keyNameEditText = Utils.findRequiredViewAsType(source, R.id.keyNameEditText, "field 'keyNameEditText'", EditText.class);
    target.keyNameInputLayout = Utils.findRequiredViewAsType(source, R.id.keyNameInputLayout, "field 'keyNameInputLayout'", TextInputLayout.class);
    target.keyPasswordEditText = Utils.findRequiredViewAsType(source, R.id.keyPasswordEditText, "field 'keyPasswordEditText'", EditText.class);
    target.keyPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.keyPasswordInputLayout, "field 'keyPasswordInputLayout'", TextInputLayout.class);
    target.keyPasswordConfirmEditText = Utils.findRequiredViewAsType(source, R.id.keyPasswordConfirmEditText, "field 'keyPasswordConfirmEditText'", EditText.class);
    target.keyPasswordConfirmInputLayout = Utils.findRequiredViewAsType(source, R.id.keyPasswordConfirmInputLayout, "field 'keyPasswordConfirmInputLayout'", TextInputLayout.class);
    target.keyTitle = Utils.findRequiredViewAsType(source, R.id.keyTitle, "field 'keyTitle'", TextView.class);
    target.keyTypeSpinner = Utils.findRequiredViewAsType(source, R.id.keyTypeSpinner, "field 'keyTypeSpinner'", Spinner.class);
    target.keyLengthSpinner = Utils.findRequiredViewAsType(source, R.id.keyLengthSpinner, "field 'keyLengthSpinner'", Spinner.class);
    target.certificateTitle = Utils.findRequiredViewAsType(source, R.id.certificateTitle, "field 'certificateTitle'", TextView.class);
    target.signatureAlgorithmSpinner = Utils.findRequiredViewAsType(source, R.id.signatureAlgorithmSpinner, "field 'signatureAlgorithmSpinner'", Spinner.class);
    target.certificateValidFromEditText = Utils.findRequiredViewAsType(source, R.id.certificateValidFromEditText, "field 'certificateValidFromEditText'", EditText.class);
    target.certificateValidFromInputLayout = Utils.findRequiredViewAsType(source, R.id.certificateValidFromInputLayout, "field 'certificateValidFromInputLayout'", TextInputLayout.class);
    target.certificateValidToEditText = Utils.findRequiredViewAsType(source, R.id.certificateValidToEditText, "field 'certificateValidToEditText'", EditText.class);
    target.certificateValidToInputLayout = Utils.findRequiredViewAsType(source, R.id.certificateValidToInputLayout, "field 'certificateValidToInputLayout'", TextInputLayout.class);
    target.certificateSubjectTitle = Utils.findRequiredViewAsType(source, R.id.certificateSubjectTitle, "field 'certificateSubjectTitle'", TextView.class);
    target.certificateCommonNameEditText = Utils.findRequiredViewAsType(source, R.id.certificateCommonNameEditText, "field 'certificateCommonNameEditText'", EditText.class);
    target.certificateCommonNameInputLayout = Utils.findRequiredViewAsType(source, R.id.certificateCommonNameInputLayout, "field 'certificateCommonNameInputLayout'", TextInputLayout.class);
    target.certificateOrganizationEditText = Utils.findRequiredViewAsType(source, R.id.certificateOrganizationEditText, "field 'certificateOrganizationEditText'", EditText.class);
    target.certificateOrganizationInputLayout = Utils.findRequiredViewAsType(source, R.id.certificateOrganizationInputLayout, "field 'certificateOrganizationInputLayout'", TextInputLayout.class);
    target.certificateDepartmentEditText = Utils.findRequiredViewAsType(source, R.id.certificateDepartmentEditText, "field 'certificateDepartmentEditText'", EditText.class);
    target.certificateDepartmentInputLayout = Utils.findRequiredViewAsType(source, R.id.certificateDepartmentInputLayout, "field 'certificateDepartmentInputLayout'", TextInputLayout.class);
    target.certificateLocationEditText = Utils.findRequiredViewAsType(source, R.id.certificateLocationEditText, "field 'certificateLocationEditText'", EditText.class);
    target.certificateLocationInputLayout = Utils.findRequiredViewAsType(source, R.id.certificateLocationInputLayout, "field 'certificateLocationInputLayout'", TextInputLayout.class);
    target.certificateCountryCodeEditText = Utils.findRequiredViewAsType(source, R.id.certificateCountryCodeEditText, "field 'certificateCountryCodeEditText'", EditText.class);
    target.certificateCountryCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.certificateCountryCodeInputLayout, "field 'certificateCountryCodeInputLayout'", TextInputLayout.class);
    target.fingerprintSwitch = Utils.findRequiredViewAsType(source, R.id.fingerprintSwitch, "field 'fingerprintSwitch'", SwitchCompat.class);
    target.fingerprintWrapper = Utils.findRequiredViewAsType(source, R.id.fingerprintWrapper, "field 'fingerprintWrapper'", LinearLayout.class);
    // The button has no field on the activity; it is found as a plain View and kept in this
    // binding for unbind.
    view = Utils.findRequiredView(source, R.id.generateButton, "method 'onGenerateClick'");
    generateButtonView = view;
    // DebouncingOnClickListener disables itself on a click and re-enables through a posted
    // runnable, so a second tap that lands before that runnable runs is dropped and does not call
    // onGenerateClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, so the click reaches the activity passed in rather
        // than this.target, which unbind clears.
        target.onGenerateClick();
      }
    });
  }

  /**
   * Nulls this.target first, so any later call fails at the guard instead of clearing fields
   * twice; the local copy keeps the activity reachable for the resets below.
   */
  @Override
  public void unbind() {
    GenerateKeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets every view field of the activity is null, so activity methods that use
    // views must not run after unbind.
    target.toolbar = null;
    target.rootLayout = null;
    target.scrollView = null;
    target.keyIconView = null;
    target.keyNameEditText = null;
    target.keyNameInputLayout = null;
    target.keyPasswordEditText = null;
    target.keyPasswordInputLayout = null;
    target.keyPasswordConfirmEditText = null;
    target.keyPasswordConfirmInputLayout = null;
    target.keyTitle = null;
    target.keyTypeSpinner = null;
    target.keyLengthSpinner = null;
    target.certificateTitle = null;
    target.signatureAlgorithmSpinner = null;
    target.certificateValidFromEditText = null;
    target.certificateValidFromInputLayout = null;
    target.certificateValidToEditText = null;
    target.certificateValidToInputLayout = null;
    target.certificateSubjectTitle = null;
    target.certificateCommonNameEditText = null;
    target.certificateCommonNameInputLayout = null;
    target.certificateOrganizationEditText = null;
    target.certificateOrganizationInputLayout = null;
    target.certificateDepartmentEditText = null;
    target.certificateDepartmentInputLayout = null;
    target.certificateLocationEditText = null;
    target.certificateLocationInputLayout = null;
    target.certificateCountryCodeEditText = null;
    target.certificateCountryCodeInputLayout = null;
    target.fingerprintSwitch = null;
    target.fingerprintWrapper = null;

    // Detaching the listener stops later clicks on the button from reaching the released activity;
    // the button reference is then dropped too.
    generateButtonView.setOnClickListener(null);
    generateButtonView = null;
  }
}
