/*
 * Connects a SignUpActivity to its layout: the constructor looks up each view by id, casts it to
 * the field's type and stores it on the activity, then attaches debounced click listeners to the
 * sign-up and sign-in buttons that forward to onViewClicked. unbind reverses this, clearing every
 * bound field and both listeners, and may run only once. The button views are kept here only so
 * their listeners can be removed later.
 */
package com.dorvilio.ukey.ui.screens.authorization.signup;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private SignUpActivity target;

  private View signUpButtonView;

  private View signInButtonView;

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout mismatch fails at bind time instead of later as a null.
    target.firsNameEditText = Utils.findRequiredViewAsType(source, R.id.firsNameEditText, "field 'firsNameEditText'", EditText.class);
    target.firstNameInputLayout = Utils.findRequiredViewAsType(source, R.id.firstNameInputLayout, "field 'firstNameInputLayout'", TextInputLayout.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", EditText.class);
    target.lastNameInputLayout = Utils.findRequiredViewAsType(source, R.id.lastNameInputLayout, "field 'lastNameInputLayout'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.passwordConfirmEditText = Utils.findRequiredViewAsType(source, R.id.passwordConfirmEditText, "field 'passwordConfirmEditText'", EditText.class);
    target.passwordConfirmInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordConfirmInputLayout, "field 'passwordConfirmInputLayout'", TextInputLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.agreeWithTermsCheckbox = Utils.findRequiredViewAsType(source, R.id.agreeWithTermsCheckbox, "field 'agreeWithTermsCheckbox'", CheckBox.class);
    target.agreeWithTermsText = Utils.findRequiredViewAsType(source, R.id.agreeWithTermsText, "field 'agreeWithTermsText'", TextView.class);
    // The buttons have no activity fields; these references exist only so unbind can unhook their
    // listeners.
    view = Utils.findRequiredView(source, R.id.signUpButton, "method 'onViewClicked'");
    signUpButtonView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not submit the
    // form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signInButton, "method 'onViewClicked'");
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled so the clearing below can still reach
    // the activity.
    SignUpActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firsNameEditText = null;
    target.firstNameInputLayout = null;
    target.lastNameEditText = null;
    target.lastNameInputLayout = null;
    target.emailEditText = null;
    target.emailInputLayout = null;
    target.passwordEditText = null;
    target.passwordInputLayout = null;
    target.passwordConfirmEditText = null;
    target.passwordConfirmInputLayout = null;
    target.rootLayout = null;
    target.agreeWithTermsCheckbox = null;
    target.agreeWithTermsText = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
  }
}
