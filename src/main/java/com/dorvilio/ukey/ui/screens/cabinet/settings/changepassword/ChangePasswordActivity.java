/*
 * Lets the user change their password. Three fields are checked locally, and only when every check
 * passes are the old and new passwords handed to ChangePasswordPresenter, which answers through
 * the ChangePasswordView methods here. Views are bound in onCreate, and watchers then keep the
 * confirm field's mismatch error current while the user types. One ProgressDialog field is shared
 * by showProgress and onDestroy, so at most one dialog made here is showing, and it is dismissed
 * when the screen is destroyed.
 */
package com.dorvilio.ukey.ui.screens.cabinet.settings.changepassword;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.validation.validators.LengthValidator;
import com.dorvilio.ukey.util.validation.validators.RequiredValidator;
import com.dorvilio.ukey.util.watchers.BaseTextWatcher;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;

public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordView, ChangePasswordPresenter> implements ChangePasswordView {
    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    Toolbar toolbar;
    CoordinatorLayout rootLayout;

    EditText oldPasswordEditText;
    TextInputLayout oldPasswordInputLayout;

    EditText newPasswordEditText;
    TextInputLayout newPasswordInputLayout;

    EditText confirmPasswordEditText;
    TextInputLayout confirmPasswordInputLayout;

    private ProgressDialog progressDialog;

    @Override
    public void showProgress(boolean show) {
        // An earlier dialog is dismissed before a new one is made, so repeated true calls never
        // stack dialogs. False only hides the current dialog, which onDestroy still dismisses.
        if (show) {
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = DialogFactory.createProgressDialog(this, null, getString(R.string.label_loading));
            progressDialog.show();
        } else if (progressDialog != null) progressDialog.hide();
    }

    @Override
    public void showMessage(String message) {
        SnackbarFactory.makeTypedSnackbar(this, message, SnackbarFactory.MessageType.ERROR, rootLayout, true, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showChangePasswordSuccess() {
        showMessageResource(R.string.change_password_successfully_message);
        finish();
    }

    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }

    public void onChangePassword() {
        if (validateInputs()) {
            // Nothing reaches the presenter while any check fails. The confirm text is only
            // compared locally and is never sent.
            ViewUtil.hideKeyboardForActivity(this);
            getPresenter().changePassword(oldPasswordEditText.getText().toString(), newPasswordEditText.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        // It must also come before setupTextWatchers, which uses the bound fields.
        ButterKnife.bind(this);
        setupTextWatchers();
    }

    private void setupTextWatchers() {
        setupToolbar(toolbar, "");
        oldPasswordEditText.addTextChangedListener(new ErrorTextLayoutWatcher(oldPasswordInputLayout));
        newPasswordEditText.addTextChangedListener(new ErrorTextLayoutWatcher(newPasswordInputLayout));
        confirmPasswordEditText.addTextChangedListener(new ErrorTextLayoutWatcher(confirmPasswordInputLayout));


        // Shared by the new and confirm fields, so editing either one compares them again. For
        // example, new "abc123" with confirm "abc12" sets the mismatch error, and typing a final
        // "3" clears it. It is added after each field's ErrorTextLayoutWatcher, so on every change
        // it runs later and its setError decides the confirm layout's error.
        BaseTextWatcher passwordTextWatcher = new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (confirmPasswordEditText.getText().toString().equals(newPasswordEditText.getText().toString())) {
                    confirmPasswordInputLayout.setError(null);
                } else {
                    confirmPasswordInputLayout.setError(getString(R.string.error_passwords_not_equal));
                }
            }
        };
        confirmPasswordEditText.addTextChangedListener(passwordTextWatcher);
        newPasswordEditText.addTextChangedListener(passwordTextWatcher);
    }


    /**
     * All three checks run without stopping early, so every failing field shows its error at once.
     * For example, if the old password is rejected and confirm differs from new, both layouts get
     * errors and false is returned.
     */
    private boolean validateInputs() {
        boolean isValid = true;

        RequiredValidator requiredValidator = new RequiredValidator();
        if (!requiredValidator.isValid(oldPasswordEditText.getText().toString())) {
            oldPasswordInputLayout.setError(requiredValidator.getMessage(this));
            isValid = false;
        }

        LengthValidator passwordValidator = new LengthValidator(6, 0);
        if (!passwordValidator.isValid(newPasswordEditText.getText().toString())) {
            newPasswordInputLayout.setError(passwordValidator.getMessage(this));
            isValid = false;
        }

        if (!confirmPasswordEditText.getText().toString().equals(newPasswordEditText.getText().toString())) {
            confirmPasswordInputLayout.setError(getString(R.string.error_passwords_not_equal));
            isValid = false;
        }

        return isValid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the activity window.
        if (progressDialog != null) progressDialog.dismiss();
    }
}
