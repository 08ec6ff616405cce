/*
 * Screen for answering a request to sign files. It takes a request ID from the intent, hands it to
 * the presenter, asks the presenter to refresh, and then renders what the presenter reports back.
 * Callbacks switch between the loader, the request content, and the file-loading and error blocks,
 * fill the file list, and show a progress dialog while signing or cancelling. On a sign click, the
 * key chosen in the key selector fragment and the parameters from the signature parameters view go
 * to the presenter. A finished signature opens its details screen and this one closes, while a tap
 * on a loaded file asks the presenter to copy it to downloads.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.file.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.configuration.SignatureConfiguration;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.data.model.SelectedKey;
import com.dorvilio.ukey.data.model.file.LoadedFileData;
import com.dorvilio.ukey.data.model.request.RequestInitiator;
import com.dorvilio.ukey.data.model.request.RequestKeyFilter;
import com.dorvilio.ukey.data.model.request.RequestRequirements;
import com.dorvilio.ukey.data.model.request.file.FileRequest;
import com.dorvilio.ukey.data.model.signature.file.FileSignature;
import com.dorvilio.ukey.ui.adapters.files.LoadedFilesAdapter;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.KeySelectorFragment;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.file.FileSignatureDetailsActivity;
import com.dorvilio.ukey.ui.views.request.RequestInitiatorView;
import com.dorvilio.ukey.ui.views.signatureparams.SignatureParameter;
import com.dorvilio.ukey.ui.views.signatureparams.SignatureParametersView;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.IntentUtil;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;

import java.io.File;
import java.util.List;

public class SignFileRequestActivity extends BaseMvpActivity<SignFileRequestView, SignFileRequestPresenter> implements SignFileRequestView {

    Toolbar toolbar;

    ProgressBar loader;

    CoordinatorLayout rootLayout;

    /**
     * This field is not set by the view binding; setupViews looks it up from the fragment manager,
     * so it is null before that call.
     */
    KeySelectorFragment keySelector;

    SignatureParametersView signatureParametersView;

    LinearLayout requestSignWrapper;

    TextView fileLoadingMessage;

    LinearLayout fileLoadingWrapper;

    RecyclerView filesRecyclerView;

    LinearLayout fileLoadingErrorWrapper;

    RequestInitiatorView requestInitiatorView;

    private LoadedFilesAdapter filesAdapter;

    /**
     * The signing and cancelling dialogs share this field, so dismissProgress closes whichever
     * dialog was created last.
     */
    protected ProgressDialog progressDialog;

    /**
     * The extra key must match the one read in loadRequestId.
     */
    public static Intent createIntent(Context context, String requestId) {
        Intent intent = new Intent(context, SignFileRequestActivity.class);
        intent.putExtra("request_id", requestId);
        return intent;
    }

    /**
     * A null requirements object leaves the parameters and the key filter as they are; a null key
     * filter leaves the selector's current filter in place.
     */
    private void applyRequirements(RequestRequirements requirements) {
        if (requirements != null) {
            signatureParametersView.setParameter(SignatureParameter.WITH_TIMESTAMP, requirements.getSignWithTimestamp());
            signatureParametersView.setParameter(SignatureParameter.INTERNAL, requirements.getInternalSignature());
            RequestKeyFilter keyFilters = requirements.getKeyFilters();
            if (keyFilters != null) {
                keySelector.setKeyFilter(keyFilters.getAsKeyFilter());
            }
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void loadRequestId() {
        Util.withExtras(getIntent().getExtras(), (bundle) -> {
                    String requestId = getIntent().getStringExtra("request_id");
                    getPresenter().setRequestId(requestId);
                },
                new String[]{"request_id"});
    }

    private void setupViews() {
        setupToolbar(toolbar, getString(R.string.sign_file_request_title));
        // Must run after setContentView, because the lookup expects the fragment to exist already
        // and keySelector is later used without a null check.
        keySelector = (KeySelectorFragment) getSupportFragmentManager().findFragmentById(R.id.keySelectorFragment);
        signatureParametersView.setParameters(SignatureConfiguration.DISABLED_PARAMETERS);
        // The adapter starts with no items. The click lambda reads filesAdapter, which is already
        // assigned by the time any click can arrive.
        filesAdapter = new LoadedFilesAdapter(null, (view, position) -> {
            LoadedFileData loadedFile = filesAdapter.getItem(position);
            getPresenter().copyFileToDownloads(loadedFile);
        });
        filesRecyclerView.setAdapter(filesAdapter);
        // Nested scrolling is turned off so the list moves with its surrounding layout instead of
        // scrolling on its own.
        filesRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showRequest(FileRequest request) {
        showRequestContent(true);
        RequestInitiator initiator = request.getRequestInitiator();
        requestInitiatorView.setInitiator(initiator.getName(), request.getModule(), request.getDescription(), initiator.getLogoPath(),
                initiator.getLogoDrawable());
        applyRequirements(request.getRequirements());
    }

    @Override
    public void showDownloadedFile(File file) {
        Intent fileIntent = IntentUtil.createViewFileIntent(file, this);
        // Without a matching app, startActivity would throw, so a message is shown instead.
        if (fileIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(fileIntent);
        } else {
            showMessageResource(R.string.file_type_handler_not_found);
        }
    }

    @Override
    public void showError(String actionString, Throwable error) {
        SnackbarFactory.makeErrorSnackbar(this, rootLayout, actionString, error).show();
    }

    @Override
    public void setRequestLoading(boolean loading) {
        // Turning loading off hides only the loader; the request content stays hidden until
        // showRequest reveals it.
        if (loading) {
            loader.setVisibility(View.VISIBLE);
            requestSignWrapper.setVisibility(View.GONE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    @Override
    public SignFileRequestPresenter createPresenter() {
        return new SignFileRequestPresenter();
    }

    @Override
    public void showSignatureResult(FileSignature signature) {
        // This screen finishes after starting the details screen, so going back skips the signed
        // request.
        startActivity(FileSignatureDetailsActivity.newIntent(this, signature.getSignatureId()));
        finish();
    }

    @Override
    public void showMessage(String messageString) {
        SnackbarFactory.makeMessageSnackbar(this, messageString, rootLayout).show();
    }

    @Override
    public void setSigning(boolean isSigning) {
        if (isSigning) {
            progressDialog = DialogFactory.createProgressDialog(this, R.string.sign_process_message);
            progressDialog.show();
        } else {
            dismissProgress();
        }
    }

    @Override
    public void showRequestError(String messageString) {
        // The snackbar stays until it is dismissed, and its retry button asks the presenter to
        // load the request again.
        View.OnClickListener retryListener = view -> getPresenter().loadRequest();
        SnackbarFactory.makeTypedActionSnackbar(this, messageString, SnackbarFactory.MessageType.ERROR, rootLayout,
                getString(R.string.button_retry), retryListener, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void setCancelling(boolean isCancelling) {
        if (isCancelling) {
            progressDialog = DialogFactory.createProgressDialog(this, R.string.request_cancellation_process);
            progressDialog.show();
        } else {
            dismissProgress();
        }
    }

    @Override
    public void showFilesCount(int count) {
        int messageRes = R.string.request_file_loading_message;
        // Only counts above one use the plural text. For example, 0 and 1 both get
        // request_file_loading_message, while 3 gets request_files_loading_message.
        if (count > 1) {
            messageRes = R.string.request_files_loading_message;
        }
        fileLoadingMessage.setText(messageRes);
    }

    @Override
    public void showErrorRes(int message) {
        // Swaps the loading block for the error block and empties the file list.
        fileLoadingErrorWrapper.setVisibility(View.VISIBLE);
        fileLoadingWrapper.setVisibility(View.GONE);
        filesAdapter.replaceItems(null);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void showRequestStatusInvalid() {
        // A toast is used because it stays visible after finish, unlike a snackbar attached to
        // this layout.
        showToastResource(R.string.request_wrong_status);
        finish();
    }

    @Override
    public void showFiles(List<LoadedFileData> files) {
        filesAdapter.replaceItems(files);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_file_request);
        ButterKnife.bind(this);
        setupViews();
        loadRequestId();
        getPresenter().refreshRequest();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.request_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog here keeps it from staying attached to the window of the destroyed
        // activity.
        super.onDestroy();
        dismissProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cancel) {
            getPresenter().cancelRequest();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onRetryFilesLoadingClick() {
        getPresenter().loadRequestFiles();
    }

    public void onSignButtonClick() {
        // Hides the keyboard, then reads the key and parameters at click time so the presenter
        // gets the current choices.
        ViewUtil.hideKeyboardForActivity(this);
        SelectedKey selectedKey = keySelector.getSelectedKey();
        SignatureParams signatureParams = signatureParametersView.getSignatureParams();
        getPresenter().signFile(selectedKey, signatureParams);
    }

    @Override
    public void setActionsEnabled(boolean enabled) {
        if (enabled) {
            // When enabled, this clears the list, shows the loading block and hides the error
            // block. When disabled, it only hides the loading block and leaves the list and error
            // block as they were.
            filesAdapter.replaceItems(null);
            fileLoadingWrapper.setVisibility(View.VISIBLE);
            fileLoadingErrorWrapper.setVisibility(View.GONE);
        } else {
            fileLoadingWrapper.setVisibility(View.GONE);
        }
    }

    public void showRequestContent(boolean show) {
        // Showing also hides the loader; hiding leaves the loader as it is.
        if (show) {
            loader.setVisibility(View.GONE);
            requestSignWrapper.setVisibility(View.VISIBLE);
        } else {
            requestSignWrapper.setVisibility(View.GONE);
        }
    }
}
