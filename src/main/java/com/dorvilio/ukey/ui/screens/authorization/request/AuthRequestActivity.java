/*
 * Shows one authorization request, named by an id passed in the launching intent, and lets the
 * user approve or reject it. onCreate reads the id and asks the presenter to load the request. The
 * presenter then calls back through showLoading, showRequest, showStatusError, showError and
 * close. A loader takes the place of the request content while a call is in flight. The error,
 * status and close callbacks all finish the activity, and both entering another screen and leaving
 * this one use a fade.
 */
package com.dorvilio.ukey.ui.screens.authorization.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.AuthRequestStatus;
import com.dorvilio.ukey.data.model.auth.request.AuthRequest;
import com.dorvilio.ukey.data.model.portal.Portal;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.util.ColorGenerator;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.helpers.FitCircleTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class AuthRequestActivity extends BaseMvpActivity<AuthRequestView, AuthRequestPresenter> implements AuthRequestView {
    /**
     * Extra key under which createIntent stores the request id and readRequestIdFromIntent reads
     * it back.
     */
    private static final String AUTH_REQUEST_ID = "auth_request_id";

    @BindView(R.id.loader)
    ProgressBar loader;
    @BindView(R.id.authRequestWrapper)
    LinearLayout authRequestWrapper;
    @BindView(R.id.portalLogo)
    ImageView portalLogo;
    @BindView(R.id.title)
    TextView title;

    private String authRequestId;

    /**
     * Builds the launch intent; the id given here is the one loadAuthRequest later receives.
     */
    public static Intent createIntent(Context context, String authRequestId) {
        Intent intent = new Intent(context, AuthRequestActivity.class);
        intent.putExtra(AUTH_REQUEST_ID, authRequestId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_request);
        ButterKnife.bind(this);

        // The id has to be read before the presenter call, otherwise loadAuthRequest would be
        // asked for a null id.
        readRequestIdFromIntent();
        getPresenter().loadAuthRequest(authRequestId);
    }

    /**
     * The id is assigned only inside the callback handed to Util.withExtras together with the key
     * list; if that callback is not run, authRequestId keeps its null default.
     */
    private void readRequestIdFromIntent() {
        String[] params = {AUTH_REQUEST_ID};
        Util.withExtras(getIntent().getExtras(), bundle -> {
            authRequestId = bundle.getString(AUTH_REQUEST_ID);
        }, params);
    }

    /**
     * Starting another screen and finishing this one both use a fade in place of the platform
     * default animation, so every transition away looks the same.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * One handler serves both buttons and dispatches by view id; each choice starts a presenter
     * call whose outcome comes back through close or showError.
     */
    @OnClick({R.id.cancel, R.id.approve})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                getPresenter().reject();
                break;
            case R.id.approve:
                getPresenter().approve();
                break;
        }
    }

    /**
     * Shows the message and then closes the screen, so any error, whether from loading or from
     * changing the status, ends this flow.
     */
    @Override
    public void showError(String message) {
        showMessage(message);
        finish();
    }

    /**
     * Showing hides both the request content and the logo; hiding removes only the loader and
     * leaves the content hidden until showRequest makes it visible again.
     */
    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            authRequestWrapper.setVisibility(View.GONE);
            portalLogo.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a non-pending status to its message, e.g. EXPIRED shows the already-expired text, while
     * null gets the not-recognized text. A status with no case here shows no message, and the
     * screen finishes in every branch.
     */
    @Override
    public void showStatusError(AuthRequestStatus status) {
        int idRes;
        if (status == null) {
            idRes = R.string.auth_request_status_not_recognized;
            showMessageResource(idRes);

        } else {
            switch (status) {
                case APPROVED:
                    idRes = R.string.auth_request_status_already_approved;
                    showMessageResource(idRes);
                    break;
                case EXPIRED:
                    idRes = R.string.auth_request_status_already_expired;
                    showMessageResource(idRes);
                    break;
                case CANCELLED:
                    idRes = R.string.auth_request_status_already_cancelled;
                    showMessageResource(idRes);
                    break;
            }
        }

        finish();
    }

    /**
     * Hides the loader before revealing the content. The title comes from an HTML-formatted string
     * resource with the portal name substituted, and the logo is loaded last.
     */
    @Override
    public void showRequest(AuthRequest authRequest) {
        showLoading(false);

        authRequestWrapper.setVisibility(View.VISIBLE);
        portalLogo.setVisibility(View.VISIBLE);

        Portal portal = authRequest.getPortal();
        String portalName = portal.getName();

        title.setText(Html.fromHtml(getString(R.string.auth_request_message, portalName)));

        loadPortalLogo(portal);
    }

    /**
     * The placeholder is a round badge with the first character of the portal name, e.g. "A" for
     * "Acme", or an empty string when the name is empty, coloured by ColorGenerator from the name.
     * Picasso shows it while loading and again if loading fails, then draws the fetched logo
     * through FitCircleTransformation.
     */
    public void loadPortalLogo(Portal portal) {
        String portalName = portal.getName();
        String letter = Util.isStringEmpty(portalName) ? "" : portalName.substring(0, 1);
        TextDrawable placeholder = TextDrawable.builder().buildRound(letter, ColorGenerator.DEFAULT.getColor(portalName));
        RequestCreator request = Picasso.get().load(portal.getLogoPath());
        request.placeholder(placeholder);
        request.error(placeholder);
        request.transform(new FitCircleTransformation());
        request.into(portalLogo);
    }

    /**
     * Called by the presenter once approve or reject completes.
     */
    @Override
    public void close() {
        finish();
    }

    @Override
    public AuthRequestPresenter createPresenter() {
        return new AuthRequestPresenter();
    }
}
