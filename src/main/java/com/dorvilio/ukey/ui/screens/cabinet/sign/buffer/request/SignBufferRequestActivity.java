/*
 * Shows one buffer signing request and lets the user sign or cancel it. The activity builds its
 * views in onCreate, passes the request id from the launch intent to the presenter, then asks the
 * presenter to load the request. The presenter calls back through the SignBufferRequestView
 * methods to show loading, the request, errors and progress dialogs. Signing starts from the bound
 * sign button: the chosen key and signature parameters are read from the views and handed to the
 * presenter. Once a signature is saved, the activity finishes and opens the signature details.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.configuration.SignatureConfiguration;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.data.model.SelectedKey;
import com.dorvilio.ukey.data.model.request.RequestInitiator;
import com.dorvilio.ukey.data.model.request.RequestKeyFilter;
import com.dorvilio.ukey.data.model.request.RequestRequirements;
import com.dorvilio.ukey.data.model.request.buffer.BufferRequest;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.KeySelectorFragment;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.fullbuffer.FullBufferActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsActivity;
import com.dorvilio.ukey.ui.views.request.RequestBuffersView;
import com.dorvilio.ukey.ui.views.request.RequestInitiatorView;
import com.dorvilio.ukey.ui.views.signatureparams.SignatureParameter;
import com.dorvilio.ukey.ui.views.signatureparams.SignatureParametersView;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;

import icepick.State;

public class SignBufferRequestActivity
        extends BaseMvpActivity<SignBufferRequestView, SignBufferRequestPresenter>
        implements SignBufferRequestView {

    /**
     * Both fields are kept across recreation by the Icepick state class. request is set whenever
     * the presenter delivers a request to showRequest.
     */
    @State protected BufferRequest request;
    @State protected String requestId;

    CoordinatorLayout rootLayout;
    LinearLayout requestSignWrapper;
    Toolbar toolbar;
    ProgressBar loader;
    SignatureParametersView signatureParametersView;
    RequestInitiatorView requestInitiatorView;
    RequestBuffersView requestBuffersView;

    /**
     * A single field is shared by the cancellation and signing dialogs, so dismissProgressDialog
     * closes whichever dialog was created last.
     */
    protected ProgressDialog progressDialog;
    KeySelectorFragment keySelectorFragment;

    public static Intent newIntent(Context context, String requestId) {
        Intent intent = new Intent(context, SignBufferRequestActivity.class);
        intent.putExtra("request_id", requestId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_buffer_request);
        ButterKnife.bind(this);
        setUpViews();
        loadRequestFromIntent();
        getPresenter().loadRequest();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.request_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // cancelRequest does nothing until a request has been loaded, so tapping cancel earlier
        // has no effect.
        if (item.getItemId() == R.id.action_cancel) {
            getPresenter().cancelRequest();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRequest(BufferRequest request) {
        this.request = request;
        showContent(true);

        RequestInitiator initiator = request.getRequestInitiator();
        requestInitiatorView.setInitiator(initiator.getName(),
                request.getModule(),
                request.getDescription(),
                initiator.getLogoPath(),
                initiator.getLogoDrawable());
        requestBuffersView.setBufferPayload(request.getBufferPayload());

        applyRequirements(request.getRequirements());
    }

    /**
     * With null requirements, the default parameters from setUpViews and the key selector's
     * current filter stay in place. A key filter is applied only when the request carries one.
     */
    private void applyRequirements(RequestRequirements requirements) {
        if (requirements == null) {
            return;
        }

        signatureParametersView.setParameter(SignatureParameter.WITH_TIMESTAMP, requirements.getSignWithTimestamp());
        signatureParametersView.setParameter(SignatureParameter.INTERNAL, requirements.getInternalSignature());
        RequestKeyFilter keyFilters = requirements.getKeyFilters();
        if (keyFilters != null) {
            keySelectorFragment.setKeyFilter(keyFilters.getAsKeyFilter());
        }
    }

    @Override
    public void showError(String text, Throwable error) {
        SnackbarFactory.makeErrorSnackbar(this, rootLayout, text, error).show();
    }

    @Override
    public void onSignatureReady(BufferSignature signature) {
        Intent intent = BufferSignatureDetailsActivity.createIntent(getApplicationContext(), signature.getSignatureId());
        finish();
        startActivity(intent);
    }

    @Override
    public void showWrongStatus() {
        showToastResource(R.string.request_wrong_status);
        finish();
    }

    /**
     * Showing content also hides the loader. Passing false hides only the content and leaves the
     * loader as it is.
     */
    public void showContent(boolean show) {
        if (show) {
            loader.setVisibility(View.GONE);
            requestSignWrapper.setVisibility(View.VISIBLE);
        } else {
            requestSignWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetryError(String error) {
        View.OnClickListener reloadRequestListener = view -> getPresenter().loadRequest();
        SnackbarFactory.makeTypedActionSnackbar(this, error, SnackbarFactory.MessageType.ERROR,
                rootLayout, getString(R.string.button_retry), reloadRequestListener, BaseTransientBottomBar.LENGTH_INDEFINITE)
                .show();
    }

    @Override
    public void showCancellationProgress(boolean show) {
        // The new dialog is registered with dialogManager before it is shown, and
        // dismissProgressDialog removes it again.
        if (show) {
            progressDialog = DialogFactory.createProgressDialog(this, R.string.request_cancellation_process);
            dialogManager.addDialog(progressDialog);
            progressDialog.show();
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void showSigningProgress(boolean show) {
        if (show) {
            progressDialog = DialogFactory.createProgressDialog(this, R.string.sign_process_message);
            dialogManager.addDialog(progressDialog);
            progressDialog.show();
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void close() {
        finish();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            dialogManager.removeDialog(progressDialog);
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            requestSignWrapper.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    private void loadRequestFromIntent() {
        // The callback hands the "request_id" extra to the presenter, which keeps it for
        // loadRequest.
        Util.withExtras(getIntent().getExtras(),
                bundle -> {
                    String requestId = bundle.getString("request_id");
                    getPresenter().setRequestId(requestId);
                },
                "request_id");
    }

    @Override
    public SignBufferRequestPresenter createPresenter() {
        return new SignBufferRequestPresenter();
    }

    private void setUpViews() {
        setupToolbar(toolbar, getString(R.string.sign_buffer_request_title));
        signatureParametersView.setParameters(SignatureConfiguration.DEFAULT_PARAMETERS);

        // The key selector is found as a fragment in the inflated layout, not bound by
        // ButterKnife, so it is looked up only after setContentView.
        keySelectorFragment = (KeySelectorFragment) getSupportFragmentManager().findFragmentById(R.id.keySelectorFragment);
        // Tapping a buffer opens it in full with the encoding reported by the view.
        requestBuffersView.setOnBufferClickCallback((bufferItem, encoding) -> {
            startActivity(FullBufferActivity.createIntent(this, bufferItem, encoding));
        });
    }

    /**
     * The keyboard is hidden first. The presenter checks the key and buffers, so a missing key is
     * reported there and not here.
     */
    public void onSignButtonClick() {
        ViewUtil.hideKeyboardForActivity(this);
        SelectedKey selectedKey = keySelectorFragment.getSelectedKey();
        SignatureParams signatureParams = signatureParametersView.getSignatureParams();
        getPresenter().sign(selectedKey, signatureParams);
    }
}
