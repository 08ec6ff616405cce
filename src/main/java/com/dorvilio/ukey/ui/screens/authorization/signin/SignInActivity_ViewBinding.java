/*
 * Wires SignInActivity to its layout. The constructor looks up five views into the activity's
 * fields and attaches a click listener to each of the three buttons, all routed to onViewClicked,
 * and unbind reverses both steps. The button views are kept in fields so that unbind can detach
 * their listeners.
 */
package com.dorvilio.ukey.ui.screens.authorization.signin;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

/**
 * Binds the login and password fields, their input layouts, the root layout and the three
 * buttons of SignInActivity. unbind may run only once.
 */
public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;

    private View signInView;
    private View signUpView;
    private View restorePasswordView;

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is of another type, and
        // the description string names the field in the message. A layout without one of these
        // views therefore fails here instead of later.
        target.loginEditText = Utils.findRequiredViewAsType(source, R.id.loginEditText, "field 'loginEditText'", EditText.class);
        target.loginInputLayout = Utils.findRequiredViewAsType(source, R.id.loginInputLayout, "field 'loginInputLayout'", TextInputLayout.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
        target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.signInButton, "method 'onViewClicked'");
        signInView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap on sign in does not send two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.signUpButton, "method 'onViewClicked'");
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.restorePasswordButton, "method 'onViewClicked'");
        restorePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and removing the listeners cuts every reference this binding set up,
        // in both directions.
        target.loginEditText = null;
        target.loginInputLayout = null;
        target.passwordEditText = null;
        target.passwordInputLayout = null;
        target.rootLayout = null;

        signInView.setOnClickListener(null);
        signInView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        restorePasswordView.setOnClickListener(null);
        restorePasswordView = null;
    }
}
