/*
 * Collects a login and password, checks that both are filled, and hands them to
 * SignInPresenter.login. The presenter answers through the SignInView methods below, which show a
 * progress dialog, show a snackbar error or open the cabinet. The buttons reach onViewClicked
 * through the ButterKnife binding made in onCreate, so bind must run before setupViews touches the
 * fields. A message passed in the intent is shown only on the first creation.
 */
package com.dorvilio.ukey.ui.screens.authorization.signin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.screens.authorization.restore.RestorePasswordActivity;
import com.dorvilio.ukey.ui.screens.authorization.signup.SignUpActivity;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.validation.validators.RequiredValidator;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;

/**
 * Sign-in screen: login (username or email) and password. It leads to sign-up and password
 * restore, and opens the cabinet once signed in. LoginActivity reuses it as a sub-flow.
 */
public class SignInActivity extends BaseMvpActivity<SignInView, SignInPresenter> implements SignInView {

    /**
     * This is the intent extra key under which createIntent stores the message that onCreate reads
     * back.
     */
    private static final String EXTRA_MESSAGE = "message";

    @BindView(R.id.loginEditText)
    EditText loginEditText;
    @BindView(R.id.loginInputLayout)
    TextInputLayout loginInputLayout;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.passwordInputLayout)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;

    /**
     * Holds the dialog from the latest setLoading(true), so that setLoading(false) and onDestroy
     * can dismiss it.
     */
    private ProgressDialog progressDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, SignInActivity.class);
    }

    /**
     * With newTask the sign-in screen starts a fresh task with nothing under it, as needed after a
     * sign-out and when starting from the application context.
     */
    public static Intent createIntent(Context context, boolean newTask) {
        Intent intent = createIntent(context);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    /**
     * The message is shown once the screen opens, e.g. why the user was signed out.
     */
    public static Intent createIntent(Context context, boolean newTask, String message) {
        Intent intent = createIntent(context, newTask);
        // A null message is stored as is, and onCreate then simply skips the snackbar.
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);

        setupViews();

        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        // savedInstanceState is null only on the first creation, so a rotation does not show the
        // same message again.
        if (savedInstanceState == null && message != null) {
            SnackbarFactory.makeTypedSnackbar(this, message, SnackbarFactory.MessageType.INFO, rootLayout, true, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here. The null check covers screens where loading never started.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void setupViews() {
        rootLayout.setBackground(ViewUtil.getDrawable(R.drawable.bg_pattern, this));

        loginEditText.addTextChangedListener(new ErrorTextLayoutWatcher(loginInputLayout));
        passwordEditText.addTextChangedListener(new ErrorTextLayoutWatcher(passwordInputLayout));
    }

    private boolean validateInputs() {
        // Both fields are always checked, with no early return, so both get their errors at once.
        // For example, a blank login and a blank password set two errors and return false.
        boolean valid = true;
        RequiredValidator requiredValidator = new RequiredValidator();

        if (!requiredValidator.isValid(loginEditText.getText().toString())) {
            loginInputLayout.setError(requiredValidator.getMessage(this));
            valid = false;
        }

        if (!requiredValidator.isValid(passwordEditText.getText().toString())) {
            passwordInputLayout.setError(requiredValidator.getMessage(this));
            valid = false;
        }

        return valid;
    }

    @Override
    public SignInPresenter createPresenter() {
        return new SignInPresenter();
    }

    @OnClick({R.id.signInButton, R.id.signUpButton, R.id.restorePasswordButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signInButton:
                // The keyboard is hidden first, so it closes even when validation then fails and
                // no request is sent.
                ViewUtil.hideKeyboardForActivity(this);
                if (validateInputs()) {
                    // Only the login is trimmed, so " user " is sent as "user", while spaces in
                    // the password are kept as typed.
                    getPresenter().login(loginEditText.getText().toString().trim(),
                            passwordEditText.getText().toString());
                }
                break;
            case R.id.signUpButton:
                startActivity(SignUpActivity.newIntent(this));
                break;
            case R.id.restorePasswordButton:
                startActivity(RestorePasswordActivity.createIntent(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        SnackbarFactory.makeTypedSnackbar(this, message, SnackbarFactory.MessageType.ERROR, rootLayout, true, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setLoading(boolean loading) {
        // true builds a new dialog each time. false dismisses whichever dialog was built last, and
        // does nothing if none was.
        if (loading) {
            progressDialog = DialogFactory.createProgressDialog(this, null, getString(R.string.label_loading));
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void openCabinet() {
        // finish removes the sign-in screen, so pressing back from the cabinet does not return
        // here.
        startActivity(CabinetActivity.createIntent(this));
        finish();
    }
}
