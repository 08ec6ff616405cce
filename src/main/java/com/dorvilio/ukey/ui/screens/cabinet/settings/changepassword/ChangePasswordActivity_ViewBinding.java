/*
 * Connects ChangePasswordActivity's fields to the views of its inflated layout and routes taps on
 * the change button to onChangePassword. The constructor fills every field and installs the click
 * listener. unbind reverses both and may run only once, because it clears the target reference
 * that it checks.
 */
package com.dorvilio.ukey.ui.screens.cabinet.settings.changepassword;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private ChangePasswordActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View changePasswordButton;

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the message names the field. A layout change that breaks a binding therefore fails
        // when the screen is created rather than later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.oldPasswordEditText, "field 'oldPasswordEditText'", EditText.class);
        target.oldPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.oldPasswordInputLayout, "field 'oldPasswordInputLayout'", TextInputLayout.class);
        target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.newPasswordEditText, "field 'newPasswordEditText'", EditText.class);
        target.newPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.newPasswordInputLayout, "field 'newPasswordInputLayout'", TextInputLayout.class);
        target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'", EditText.class);
        target.confirmPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.confirmPasswordInputLayout, "field 'confirmPasswordInputLayout'", TextInputLayout.class);

        View view;

        view = Utils.findRequiredView(source, R.id.changePasswordButton, "method 'onChangePassword'");
        changePasswordButton = view;
        // The debouncing listener ignores taps that arrive right after an accepted one, so a rapid
        // double tap reaches onChangePassword only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onChangePassword();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.rootLayout = null;
        target.oldPasswordEditText = null;
        target.oldPasswordInputLayout = null;
        target.newPasswordEditText = null;
        target.newPasswordInputLayout = null;
        target.confirmPasswordEditText = null;
        target.confirmPasswordInputLayout = null;

        // Detaching the listener drops the button's reference to the anonymous listener, and
        // through it to the activity.
        changePasswordButton.setOnClickListener(null);
        changePasswordButton = null;
    }
}
