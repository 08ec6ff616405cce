/*
 * Screen for signing text that the user types in, with a key picked in a key selector fragment. On
 * tap it checks the text, collects the selected key, the text and the signature parameters, and
 * passes them to the presenter, which signs and saves the result. The activity shows progress and
 * errors while that runs. On success it replaces itself with the signature details screen.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.configuration.SignatureConfiguration;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.data.model.SelectedKey;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.KeySelectorFragment;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsActivity;
import com.dorvilio.ukey.ui.views.signatureparams.SignatureParametersView;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;

public class SignBufferDataActivity extends BaseMvpActivity<SignBufferDataView, SignBufferDataPresenter>
        implements SignBufferDataView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textToSign)
    EditText textToSign;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;

    @BindView(R.id.signatureParametersView)
    SignatureParametersView signatureParametersView;
    /**
     * A fragment, so it is looked up from the layout in setupViews rather than bound, and it is
     * null until then.
     */
    KeySelectorFragment keySelectorFragment;

    /**
     * Created on the first showProgress(true) and reused afterwards; it is added to dialogManager
     * only once, at creation.
     */
    protected ProgressDialog progressDialog;


    public static Intent createIntent(Activity activity) {
        return new Intent(activity, SignBufferDataActivity.class);
    }

    @Override
    public void showError(String message, Throwable e) {
        SnackbarFactory.makeErrorSnackbar(this, rootLayout, message, e).show();
    }

    @Override
    public SignBufferDataPresenter createPresenter() {
        return new SignBufferDataPresenter();
    }

    @Override
    public void showMessage(String message) {
        SnackbarFactory.makeTypedSnackbar(this, message, SnackbarFactory.MessageType.INFO, rootLayout, false, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress(boolean show) {
        // Hiding before the dialog was ever created does nothing.
        if (show) {
            if (progressDialog == null) {
                progressDialog = DialogFactory.createProgressDialog(this, R.string.sign_process_message);
                dialogManager.addDialog(progressDialog);
            }
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void openSignatureDetails(String signatureId) {
        // The Intent is built from the application context. finish removes this screen, so Back
        // from the details screen does not return to the manual signing form.
        Intent intent = BufferSignatureDetailsActivity.createIntent(getApplicationContext(), signatureId);

        finish();
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_buffer_manual);
        ButterKnife.bind(this);

        setupViews();
    }

    protected void setupViews() {
        setupToolbar(toolbar, getString(R.string.sign_data_title));

        keySelectorFragment = (KeySelectorFragment) getSupportFragmentManager().findFragmentById(R.id.keySelectorFragment);

        // Every visit starts from SignatureConfiguration.DEFAULT_PARAMETERS; sign reads whatever
        // the view holds at the moment of the tap.
        signatureParametersView.setParameters(SignatureConfiguration.DEFAULT_PARAMETERS);
    }

    @OnClick(R.id.signButton)
    public void sign(View view) {
        // The keyboard is hidden even when validation then fails.
        ViewUtil.hideKeyboardForActivity(this);
        if (validateText()) {
            // Whether a key is actually selected is checked by the presenter, not here.
            final SelectedKey selectedKey = keySelectorFragment.getSelectedKey();
            final String text = textToSign.getText().toString();
            final SignatureParams signatureParams = signatureParametersView.getSignatureParams();

            getPresenter().signData(selectedKey, text, signatureParams);
        }
    }

    /**
     * Puts an error on the field and blocks signing when the text is empty according to
     * Util.isStringEmpty. There is no other check on length or content.
     */
    private boolean validateText() {
        if (Util.isStringEmpty(textToSign.getText().toString())) {
            textToSign.setError(getString(R.string.error_filed_empty));
            return false;
        }

        return true;
    }
}
