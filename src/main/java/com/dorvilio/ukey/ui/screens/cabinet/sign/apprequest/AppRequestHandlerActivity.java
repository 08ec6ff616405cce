/*
 * Takes a sign request that another app sends in through an Intent and carries it through login
 * and signing, then returns the signature to that app. onCreate parses the Intent and passes the
 * request to the presenter, which checks the session and stores and sends the request. The
 * presenter then either asks for login or opens the buffer signing screen. Replies from those two
 * screens come back to onActivityResult under the two request codes. Each reply either reloads the
 * request, shows the login prompt again, returns the first signature to the caller or just
 * finishes.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.apprequest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.request.Request;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.lib.adapter.data.SignRequest;
import com.dorvilio.ukey.lib.adapter.util.UKeyRequestUtil;
import com.dorvilio.ukey.ui.dialogs.listeners.InformationalDialogListener;
import com.dorvilio.ukey.ui.screens.authorization.login.LoginActivity;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.base.callbacks.BackPressedCallback;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignAppBufferRequestActivity;
import com.dorvilio.ukey.util.Log;

public class AppRequestHandlerActivity extends BaseMvpActivity<AppRequestHandlerView, AppRequestHandlerPresenter>
        implements AppRequestHandlerView, InformationalDialogListener {

    /**
     * Request code for LoginActivity; a RESULT_OK reply under it runs loadRequestFromIntent again
     * from the start.
     */
    private static final int LOGIN_REQUEST_CODE = 100;
    /**
     * Request code for the signing screen; its RESULT_OK reply carries the buffer signature that
     * is handed back to the caller.
     */
    private static final int APP_BUFFER_REQUEST_CODE = 101;

    @BindView(R.id.loader)
    ProgressBar loader;
    @BindView(R.id.needLoginLayout)
    ScrollView needLoginLayout;

    @Override
    public AppRequestHandlerPresenter createPresenter() {
        return new AppRequestHandlerPresenter();
    }

    /**
     * Showing the loader also hides the login prompt. Hiding the loader leaves the prompt as it
     * was, so showNeedLogin has to make the prompt visible itself.
     */
    @Override
    public void showLoader(boolean show) {
        if (show) {
            loader.setVisibility(View.VISIBLE);
            needLoginLayout.setVisibility(View.GONE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the screen once the informational dialog listener reports that the dialog was
     * acknowledged.
     */
    @Override
    public void onAcknowledged() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login reply that is not OK shows the prompt again instead of closing. A signing reply
        // that is not OK finishes without setting a result here. Other request codes fall through
        // untouched.
        switch (requestCode) {
            case LOGIN_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    loadRequestFromIntent();
                } else {
                    showNeedLogin();
                }
                break;
            case APP_BUFFER_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    handleSignatureResult(data);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * A fragment in R.id.frame that implements BackPressedCallback takes the back press. Otherwise
     * the default activity behaviour runs.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
        if (fragment instanceof BackPressedCallback) {
            ((BackPressedCallback) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.cancelButton)
    public void onCancel() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_request_handler);
        ButterKnife.bind(this);
        // The Intent is parsed each time the activity is created, so handleRequest runs again on
        // every creation.
        loadRequestFromIntent();
    }

    /**
     * Swaps the loader for the login prompt. It is reached when the user comes back from login
     * without RESULT_OK.
     */
    public void showNeedLogin() {
        loader.setVisibility(View.GONE);
        needLoginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to openLoginButton and also called by the presenter when the session is unauthorized.
     * The reply comes back under LOGIN_REQUEST_CODE.
     */
    @OnClick(R.id.openLoginButton)
    @Override
    public void showAuthorizationView() {
        Intent intent = LoginActivity.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    @Override
    public void showSaveError() {
        // The screen closes right after the message, so the caller gets no signature.
        showMessageResource(R.string.request_save_app_request_error);
        finish();
    }

    @Override
    public void openSignRequest(Request request) {
        // Only the request id goes into the Intent; the full Request object stays here.
        Intent intent = SignAppBufferRequestActivity.newIntent(this, request.getRequestId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, APP_BUFFER_REQUEST_CODE);
    }

    /**
     * RESULT_OK is set only when the reply holds a "buffer_signature" extra. Otherwise the screen
     * finishes with whatever result was set before, which by default is RESULT_CANCELED.
     */
    private void handleSignatureResult(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            BufferSignature bufferSignature = extras.getParcelable("buffer_signature");

            if (bufferSignature != null) {
                // Only the first signature in the reply goes to the caller. With three signatures,
                // for example, index 0 is returned and the other two are dropped.
                Intent resultIntent = UKeyRequestUtil.createResultIntent(bufferSignature.getBufferSignatures().getSignatures()
                        .get(0).getSignature());
                setResult(RESULT_OK, resultIntent);
            }
        }
        finish();
    }

    /**
     * Any exception thrown while parsing is logged and swallowed. A missing or malformed Intent
     * therefore reaches the presenter as a null request instead of failing here.
     */
    private void loadRequestFromIntent() {
        Intent intent = getIntent();
        SignRequest request = null;
        if (intent != null) {
            try {
                request = UKeyRequestUtil.getSignRequest(intent);
            } catch (Exception e) {
                Log.logErrorWithTrace("Error happened, when try to get request from intent", e);
            }
        }

        getPresenter().handleRequest(request);
    }
}
