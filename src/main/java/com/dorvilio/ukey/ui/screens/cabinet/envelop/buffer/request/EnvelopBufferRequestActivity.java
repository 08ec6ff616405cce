/*
 * Screen for one buffer request. It takes a request id from its intent, asks the presenter to load
 * the request, and shows the initiator, the buffers and the recipient certificate. Tapping the
 * envelop button reads the selected key and the two switches into EnvelopParams and passes them to
 * the presenter's signEnvelop; the cancel menu item calls cancelRequest. The presenter drives the
 * view back through the loading, error, progress-dialog and result callbacks, and a produced
 * signature opens its details screen in place of this one.
 */
package com.dorvilio.ukey.ui.screens.cabinet.envelop.buffer.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.cryptolib.lib.envelop.EnvelopParams;
import com.dorvilio.ukey.data.model.SelectedKey;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.data.model.request.RequestInitiator;
import com.dorvilio.ukey.data.model.request.buffer.BufferRequest;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.details.certificate.CertificateDetailsActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.KeySelectorFragment;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsActivity;
import com.dorvilio.ukey.ui.views.request.CertificateView;
import com.dorvilio.ukey.ui.views.request.RequestBuffersView;
import com.dorvilio.ukey.ui.views.request.RequestInitiatorView;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;

public class EnvelopBufferRequestActivity extends BaseMvpActivity<EnvelopBufferRequestView, EnvelopBufferRequestPresenter>
        implements EnvelopBufferRequestView {

    /**
     * Extra key written by createIntent and read back by loadRequestId.
     */
    private static final String KEY_REQUEST_ID = "request_id";

    /**
     * These view fields are package-private so EnvelopBufferRequestActivity_ViewBinding can assign
     * them during ButterKnife.bind; they are null before that.
     */
    Toolbar toolbar;

    ProgressBar loader;

    CoordinatorLayout rootLayout;

    RequestInitiatorView requestInitiatorView;

    RequestBuffersView requestBuffersView;

    SwitchCompat signDataParameterSwitch;

    SwitchCompat addTimestampSignatureParameterSwitch;

    LinearLayout requestWrapper;

    CertificateView recipientCertificateView;

    /**
     * Not bound by ButterKnife; setupViews looks it up by id in the support fragment manager.
     */
    KeySelectorFragment keySelectorFragment;
    /**
     * Holds whichever progress dialog setSigning or setCancelling created last;
     * dismissProgressDialog dismisses only that one.
     */
    protected ProgressDialog progressDialog;

    public static Intent createIntent(Context context, String requestId) {
        Intent intent = new Intent(context, EnvelopBufferRequestActivity.class);
        intent.putExtra(KEY_REQUEST_ID, requestId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_envelop_buffer_request);
        // Binding must follow setContentView, because the lookups search the inflated layout. It
        // must also come before setupViews, which uses the bound fields.
        ButterKnife.bind(this);

        setupViews();

        // The request id is set on the presenter before loadRequest is called.
        loadRequestId();

        getPresenter().loadRequest();
    }

    private void setupViews() {
        setupToolbar(toolbar, getString(R.string.envelop_buffer_request_title));

        keySelectorFragment = (KeySelectorFragment) getSupportFragmentManager().findFragmentById(R.id.keySelectorFragment);

        // The timestamp switch is usable only while sign-data is on: its starting state is copied
        // here, and the listener below keeps it in step.
        addTimestampSignatureParameterSwitch.setEnabled(signDataParameterSwitch.isChecked());

        signDataParameterSwitch.setOnCheckedChangeListener((compoundButton, enabled)
                -> addTimestampSignatureParameterSwitch.setEnabled(enabled));

        recipientCertificateView.setOnClickListener(view ->
                getPresenter().showCertificateInfo());
    }

    private void loadRequestId() {
        // Reads the id extra written by createIntent and hands it to the presenter.
        Util.withExtras(getIntent().getExtras(), extras -> {
            String requestIdExtra = extras.getString(KEY_REQUEST_ID);

            getPresenter().setRequestId(requestIdExtra);
        }, new String[]{KEY_REQUEST_ID});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.request_menu, menu);
        return true;
    }

    public void onEnvelopButtonClick() {
        ViewUtil.hideKeyboardForActivity(this);

        SelectedKey selectedKey = keySelectorFragment.getSelectedKey();
        boolean signData = signDataParameterSwitch.isChecked();

        EnvelopParams.Builder builder = new EnvelopParams.Builder();
        builder.setSignData(signData);
        // The timestamp is requested only together with signing. With signing off and the
        // timestamp switch still checked, this gives false; with both on, it gives true.
        builder.setAddTimestampSignature(signData && addTimestampSignatureParameterSwitch.isChecked());
        EnvelopParams envelopParams = builder.build();

        getPresenter().signEnvelop(selectedKey, envelopParams);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cancel is consumed here. Other items, including home, go to the base class, which
        // finishes the activity on home.
        if (item.getItemId() == R.id.action_cancel) {
            getPresenter().cancelRequest();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public EnvelopBufferRequestPresenter createPresenter() {
        return new EnvelopBufferRequestPresenter();
    }

    public void setRequestContentVisible(boolean visible) {
        // Showing the content also hides the loader; hiding the content leaves the loader as it
        // is.
        if (visible) {
            loader.setVisibility(View.GONE);
        }
        requestWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String errorMsg, Throwable throwable) {
        Snackbar snackbar = SnackbarFactory.makeErrorSnackbar(this, rootLayout, errorMsg, throwable);
        snackbar.show();
    }

    @Override
    public void showLoadError(String errorMessage) {
        // The retry action reruns loadRequest, and the indefinite snackbar stays until it is acted
        // on or dismissed.
        View.OnClickListener listener = view -> getPresenter().loadRequest();

        Snackbar snackbar = SnackbarFactory.makeTypedActionSnackbar(this,
                errorMessage, SnackbarFactory.MessageType.ERROR,
                rootLayout, getString(R.string.button_retry), listener,
                Snackbar.LENGTH_INDEFINITE);

        snackbar.show();
    }

    @Override
    public void setLoading(boolean loading) {
        // Turning loading on hides the content. Turning it off only hides the loader; showRequest
        // makes the content visible again.
        if (loading) {
            requestWrapper.setVisibility(View.GONE);
        }
        loader.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRequest(BufferRequest request, CertificateInfo certificateInfo) {
        setRequestContentVisible(true);

        RequestInitiator requestInitiator = request.getRequestInitiator();

        requestInitiatorView.setInitiator(requestInitiator.getName(), request.getModule(),
                request.getDescription(), requestInitiator.getLogoPath(),
                requestInitiator.getLogoDrawable());

        requestBuffersView.setBufferPayload(request.getBufferPayload());

        recipientCertificateView.setCertificateInfo(certificateInfo);
    }

    @Override
    public void showRequestNotActive() {
        showToastResource(R.string.request_wrong_status);
        finish();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showCertificateInfo(CertificateInfo certificateInfo) {
        Intent intent = CertificateDetailsActivity.createIntent(this, certificateInfo, null);
        startActivity(intent);
    }

    private void dismissProgressDialog() {
        // No dialog exists before the first setSigning or setCancelling call.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to the
        // finished activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void setSigning(boolean loading) {
        if (loading) {
            progressDialog = DialogFactory.createProgressDialog(this, R.string.envelop_process_message);
            progressDialog.show();
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void setCancelling(boolean loading) {
        if (loading) {
            progressDialog = DialogFactory.createProgressDialog(this, R.string.request_cancellation_process);
            progressDialog.show();
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void showSignature(BufferSignature signature) {
        // The intent is built with the application context, and this screen finishes before the
        // details screen starts, so it is not left beneath it.
        Intent intent = BufferSignatureDetailsActivity.createIntent(getApplicationContext(), signature.getSignatureId());
        finish();
        startActivity(intent);
    }
}
