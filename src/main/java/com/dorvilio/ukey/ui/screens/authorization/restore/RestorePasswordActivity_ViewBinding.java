/*
 * Binds RestorePasswordActivity's email field, input layout and root layout, and routes clicks on
 * the reset and sign-in buttons to onViewClicked; unbind clears every field and listener. Each
 * lookup needs the view to exist with the expected type, and unbind may be called only once.
 */
package com.dorvilio.ukey.ui.screens.authorization.restore;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class RestorePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbound; unbind checks it to refuse a second call.
     */
    private RestorePasswordActivity target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View signInView;
    private View resetPasswordView;

    public RestorePasswordActivity_ViewBinding(final RestorePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.loginEditText = Utils.findRequiredViewAsType(source, R.id.loginEditText, "field 'loginEditText'", EditText.class);
        target.loginInputLayout = Utils.findRequiredViewAsType(source, R.id.loginInputLayout, "field 'loginInputLayout'", TextInputLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.resetPasswordButton, "method 'onViewClicked'");
        resetPasswordView = view;
        // The debouncing listener lets through only one of two taps made in quick succession, so a
        // double tap on reset sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.signInButton, "method 'onViewClicked'");
        signInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RestorePasswordActivity target = this.target;
        // Throwing here makes a double unbind visible instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginEditText = null;
        target.loginInputLayout = null;
        target.rootLayout = null;

        resetPasswordView.setOnClickListener(null);
        resetPasswordView = null;
        signInView.setOnClickListener(null);
        signInView = null;
    }
}
