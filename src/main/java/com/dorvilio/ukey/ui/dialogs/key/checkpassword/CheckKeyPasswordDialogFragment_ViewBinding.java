/*
 * Fills the password dialog's six view fields from its inflated layout when ButterKnife binds the
 * fragment, and sets them back to null on unbind. Each lookup is required and typed, so a missing
 * id or a view of another class fails at bind time instead of when the fragment first uses the
 * field.
 */
package com.dorvilio.ukey.ui.dialogs.key.checkpassword;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class CheckKeyPasswordDialogFragment_ViewBinding implements Unbinder {
  private CheckKeyPasswordDialogFragment target;

  public CheckKeyPasswordDialogFragment_ViewBinding(CheckKeyPasswordDialogFragment target,
      View source) {
    this.target = target;

    // Runs inside ButterKnife.bind, before the fragment's setupListeners dereferences these
    // fields.
    target.keyPasswordEditText = Utils.findRequiredViewAsType(source, R.id.keyPasswordEditText, "field 'keyPasswordEditText'", EditText.class);
    target.keyPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.keyPasswordInputLayout, "field 'keyPasswordInputLayout'", TextInputLayout.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckKeyPasswordDialogFragment target = this.target;
    // Copies target to a local first so the fields can still be cleared after this.target is set
    // to null. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyPasswordEditText = null;
    target.keyPasswordInputLayout = null;
    target.cancelButton = null;
    target.okButton = null;
    target.passwordView = null;
    target.loadingView = null;
  }
}
