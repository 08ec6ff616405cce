/*
 * Lets the user ask for a password reset by email. submitEmail validates the typed address locally
 * and only then hands it to the presenter. The presenter reports back through showLoading,
 * showMessage or showMessageScreen, and the last of these replaces this screen with a message
 * screen. A progress dialog tracks loading and is dismissed with the activity, and a second button
 * opens sign-in.
 */
package com.dorvilio.ukey.ui.screens.authorization.restore;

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
import com.dorvilio.ukey.data.model.common.Message;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.message.MessageActivity;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.validation.validators.EmailValidator;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;

public class RestorePasswordActivity extends BaseMvpActivity<RestorePasswordView, RestorePasswordPresenter> implements RestorePasswordView {

    @BindView(R.id.loginEditText)
    EditText loginEditText;
    @BindView(R.id.loginInputLayout)
    TextInputLayout loginInputLayout;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;

    /**
     * Created fresh each time loading starts; null until the first load.
     */
    private ProgressDialog progressDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, RestorePasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_restore_password);
        ButterKnife.bind(this);

        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissed here so the dialog does not outlive the activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void setupViews() {
        rootLayout.setBackground(ViewUtil.getDrawable(R.drawable.bg_pattern, (Context) this));

        // clear error for login field
        loginEditText.addTextChangedListener(new ErrorTextLayoutWatcher(loginInputLayout));
    }

    private void submitEmail() {
        String email = loginEditText.getText().toString();
        EmailValidator emailValidator = new EmailValidator();

        // Clears any previous error first so a valid address leaves no stale message; an invalid
        // one gets the validator's own message, and nothing is sent.
        loginInputLayout.setError(null);

        if (emailValidator.isValid(email)) {
            getPresenter().requestPasswordReset(email);
        } else {
            loginInputLayout.setError(emailValidator.getMessage(this));
        }
    }

    @Override
    public RestorePasswordPresenter createPresenter() {
        return new RestorePasswordPresenter();
    }

    /**
     * Finishes after starting the message screen, so going back from there does not return to this
     * form.
     */
    @Override
    public void showMessageScreen(Message message) {
        startActivity(MessageActivity.newIntent(this, message));
        finish();
    }

    @Override
    public void showMessage(String message) {
        SnackbarFactory.makeTypedSnackbar(this, message,
                SnackbarFactory.MessageType.ERROR, rootLayout, true, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A new dialog replaces any earlier one, which is dismissed first so only one is on screen;
     * hiding keeps the dialog object so onDestroy can still dismiss it.
     */
    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = DialogFactory.createProgressDialog(this, null, getString(R.string.label_loading));
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.hide();
            }
        }
    }

    @OnClick({R.id.resetPasswordButton, R.id.signInButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resetPasswordButton:
                submitEmail();
                break;
            case R.id.signInButton:
                // Opens sign-in in a fresh task, so nothing stays under it.
                startActivity(SignInActivity.createIntent(this, true));
                break;
        }
    }
}
