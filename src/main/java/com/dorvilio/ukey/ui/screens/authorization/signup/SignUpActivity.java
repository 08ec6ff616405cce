/*
 * Shows the sign-up form, checks its fields locally and hands a User built from them to the
 * presenter, which answers through setLoading, showMessage and openMessage. onCreate binds the
 * views with ButterKnife before setUpListeners, which attaches a watcher to each field's input
 * layout and a shared watcher that compares the two password fields. The isLoading flag is kept in
 * saved state so a progress dialog that was showing before recreation is shown again. A successful
 * sign-up replaces this screen with a message screen.
 */
package com.dorvilio.ukey.ui.screens.authorization.signup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.auth.User;
import com.dorvilio.ukey.data.model.common.Message;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.message.MessageActivity;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.validation.validators.EmailValidator;
import com.dorvilio.ukey.util.validation.validators.LengthValidator;
import com.dorvilio.ukey.util.validation.validators.RequiredValidator;
import com.dorvilio.ukey.util.watchers.BaseTextWatcher;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;

import icepick.State;

public class SignUpActivity extends BaseMvpActivity<SignUpView, SignUpPresenter> implements SignUpView {

    /**
     * Passed as the format argument of the terms string resource, so the link rendered in that
     * HTML text points here.
     */
    private static final String LICENSE_LINK = "https://www.app.example/umovi";

    /**
     * Field names must match the binding class, which assigns each by view id; renaming one here
     * needs the same change there.
     */
    @BindView(R.id.firsNameEditText)
    EditText firsNameEditText;
    @BindView(R.id.firstNameInputLayout)
    TextInputLayout firstNameInputLayout;
    @BindView(R.id.lastNameEditText)
    EditText lastNameEditText;
    @BindView(R.id.lastNameInputLayout)
    TextInputLayout lastNameInputLayout;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.emailInputLayout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.passwordInputLayout)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.passwordConfirmEditText)
    EditText passwordConfirmEditText;
    @BindView(R.id.passwordConfirmInputLayout)
    TextInputLayout passwordConfirmInputLayout;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.agreeWithTermsCheckbox)
    CheckBox agreeWithTermsCheckbox;
    @BindView(R.id.agreeWithTermsText)
    TextView agreeWithTermsText;

    /**
     * At most one dialog is referenced at a time: setLoading dismisses the old one before creating
     * another, and onDestroy dismisses it so it is not left attached after the activity is gone.
     */
    private ProgressDialog progressDialog;
    /**
     * Saved and restored by the companion Icepick class; when it is true after recreation,
     * onCreate shows the progress dialog again.
     */
    @State
    protected boolean isLoading;

    public static Intent newIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Binding must come before setUpListeners, which dereferences the bound views.
        ButterKnife.bind(this);
        setUpListeners();

        // Reopens the progress dialog when a request was in progress before the activity was
        // recreated.
        if (isLoading) setLoading(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss rather than hide: a dialog hidden by setLoading(false) is still attached to this
        // window.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    private void setUpListeners() {
        // Tapping the label toggles the checkbox, while LinkMovementMethod lets the link inside
        // the label be followed.
        agreeWithTermsText.setClickable(true);
        agreeWithTermsText.setMovementMethod(LinkMovementMethod.getInstance());
        agreeWithTermsText.setOnClickListener(v -> agreeWithTermsCheckbox.setChecked(!agreeWithTermsCheckbox.isChecked()));
        String agreeWithTermsTextString = getString(R.string.sign_up_agree_with_terms, LICENSE_LINK);
        // Html.fromHtml turns the formatted markup into spans, which the movement method above
        // makes clickable.
        agreeWithTermsText.setText(Html.fromHtml(agreeWithTermsTextString));
        rootLayout.setBackground(ViewUtil.getDrawable(R.drawable.bg_pattern, this));

        firsNameEditText.addTextChangedListener(new ErrorTextLayoutWatcher(firstNameInputLayout));
        lastNameEditText.addTextChangedListener(new ErrorTextLayoutWatcher(lastNameInputLayout));
        emailEditText.addTextChangedListener(new ErrorTextLayoutWatcher(emailInputLayout));
        passwordEditText.addTextChangedListener(new ErrorTextLayoutWatcher(passwordInputLayout));
        passwordConfirmEditText.addTextChangedListener(new ErrorTextLayoutWatcher(passwordConfirmInputLayout));

        // Re-checks that both password fields match whenever either of them changes
        BaseTextWatcher passwordConfirmWatcher = new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // passwordText holds the confirmation field and passwordAgain the main one; equals
                // is symmetric so the order doesn't matter, and two empty fields count as a match.
                // E.g. "abc" against "abcd" sets the not-equal error.
                String passwordText = passwordConfirmEditText.getText().toString();
                String passwordAgain = passwordEditText.getText().toString();
                if (passwordText.equals(passwordAgain))
                    passwordConfirmInputLayout.setError(null);
                else
                    passwordConfirmInputLayout.setError(getString(R.string.error_passwords_not_equal));
            }
        };
        // The same watcher sits on both fields, so editing the main password after the
        // confirmation also updates the confirmation's error.
        passwordEditText.addTextChangedListener(passwordConfirmWatcher);
        passwordConfirmEditText.addTextChangedListener(passwordConfirmWatcher);
    }

    /**
     * Runs every check without stopping at the first failure, so all invalid fields show their
     * errors at once; returns true only if all pass.
     */
    private boolean validateInputs() {
        boolean flag = true;

        RequiredValidator requiredValidator = new RequiredValidator();
        if (!requiredValidator.isValid(firsNameEditText.getText().toString())) {
            firstNameInputLayout.setError(requiredValidator.getMessage(this));
            flag = false;
        }

        if (!requiredValidator.isValid(lastNameEditText.getText().toString())) {
            lastNameInputLayout.setError(requiredValidator.getMessage(this));
            flag = false;
        }

        EmailValidator emailValidator = new EmailValidator();
        if (!emailValidator.isValid(emailEditText.getText().toString())) {
            emailInputLayout.setError(emailValidator.getMessage(this));
            flag = false;
        }

        LengthValidator lengthValidator = new LengthValidator(6, 0);
        if (!lengthValidator.isValid(passwordEditText.getText().toString())) {
            passwordInputLayout.setError(lengthValidator.getMessage(this));
            flag = false;
        }

        // Same comparison as the watcher, here also turning a mismatch into a false result so
        // submission is blocked.
        if (!passwordEditText.getText().toString().equals(passwordConfirmEditText.getText().toString())) {
            passwordConfirmInputLayout.setError(getString(R.string.error_passwords_not_equal));
            flag = false;
        }

        // The terms check runs only when every field passed, so its message never appears
        // alongside field errors; e.g. a bad email with the box unticked shows only the email
        // error.
        if (flag && !agreeWithTermsCheckbox.isChecked()) {
            showMessageResource(R.string.sign_up_not_agree_with_terms_error);
            flag = false;
        }

        return flag;
    }

    @Override
    public SignUpPresenter createPresenter() {
        return new SignUpPresenter();
    }

    /**
     * Both buttons share this handler; the binding class routes their clicks here through
     * debouncing listeners.
     */
    @OnClick({R.id.signUpButton, R.id.signInButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signUpButton:
                ViewUtil.hideKeyboardForActivity(this);
                if (validateInputs()) {
                    // The checkbox value passed here is always true, since validateInputs returns
                    // true only when the box is ticked.
                    User user = new User(firsNameEditText.getText().toString(),
                            lastNameEditText.getText().toString(),
                            emailEditText.getText().toString(),
                            passwordEditText.getText().toString(),
                            agreeWithTermsCheckbox.isChecked());
                    getPresenter().signUp(user);
                }
                break;
            case R.id.signInButton:
                // This activity is not finished, so pressing back from sign-in returns to the
                // form.
                startActivity(SignInActivity.createIntent(this, true));
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String messageText) {
        // Every message, including server HTTP errors from the presenter, appears as an
        // error-typed long snackbar on rootLayout.
        SnackbarFactory.makeTypedSnackbar(this, messageText, SnackbarFactory.MessageType.ERROR, rootLayout, true, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is set before the dialog work, so state saved while loading records true.
        isLoading = loading;
        if (isLoading) {
            // Any earlier dialog is dismissed first so repeated setLoading(true) calls do not
            // stack dialogs.
            if (progressDialog != null)
                progressDialog.dismiss();
            progressDialog = DialogFactory.createProgressDialog(this, null, getString(R.string.label_loading));
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                // Hidden, not dismissed: the instance stays referenced until the next
                // setLoading(true) or onDestroy dismisses it.
                progressDialog.hide();
            }
        }
    }

    @Override
    public void openMessage(Message message) {
        startActivity(MessageActivity.newIntent(this, message));
        // finish removes the form from the back stack, so back from the message screen does not
        // return to it.
        finish();
    }
}
