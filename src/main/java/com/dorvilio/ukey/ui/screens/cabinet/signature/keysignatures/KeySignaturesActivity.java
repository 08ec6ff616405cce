/*
 * Shows the signatures made with one key. The key arrives in the launching intent, and on every
 * start the activity asks KeySignaturesPresenter for the profile and for that key's signatures.
 * The presenter answers through the KeySignaturesView callbacks. These toggle the refresh spinner,
 * fill SignaturesAdapter or show the empty layout, and raise a retry snackbar on failure.
 * Pull-to-refresh and that retry both call loadSignatures again with the same key id. Tapping a
 * row opens a buffer or file signature details screen, chosen by the row's payload type.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.keysignatures;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.request.PayloadType;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.ui.adapters.signature.SignaturesAdapter;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.file.FileSignatureDetailsActivity;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.ViewUtil;

import java.util.List;

public class KeySignaturesActivity extends BaseMvpActivity<KeySignaturesView, KeySignaturesPresenter> implements KeySignaturesView {

    /**
     * These five views are package-private so KeySignaturesActivity_ViewBinding can assign them
     * during ButterKnife.bind; they are null before that call.
     */
    Toolbar toolbar;

    LinearLayout noDataLayout;

    RecyclerView signaturesRecyclerView;

    SwipeRefreshLayout refreshLayout;

    CoordinatorLayout rootLayout;

    private SignaturesAdapter signaturesAdapter;
    /**
     * Read from the intent in onCreate; its id drives every signatures load and its name becomes
     * the toolbar subtitle.
     */
    private Key key;

    /**
     * Get intent for activity
     *
     * @param context activity context
     * @param key     detail key
     * @return intent
     */
    public static Intent createIntent(Context context, Key key) {
        Intent intent = new Intent(context, KeySignaturesActivity.class);
        // This extra name must match the one onCreate reads back with getParcelableExtra.
        intent.putExtra("key", key);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_signatures);

        // Binding needs the layout set just above, and key is read before setupViews because the
        // subtitle and the refresh listener both use it.
        ButterKnife.bind(this);

        key = getIntent().getParcelableExtra("key");

        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on each start, not only on creation, so returning to this screen, for example from
        // a details screen, reloads both the profile and the list.
        getPresenter().loadProfile();
        getPresenter().loadSignatures(key.getKeyId());
    }

    @Override
    public KeySignaturesPresenter createPresenter() {
        return new KeySignaturesPresenter();
    }

    @Override
    public void showRefreshing(boolean show) {
        refreshLayout.setRefreshing(show);
    }

    @Override
    public void showSignatures(List<CommonSignature> signatures) {
        // An empty list clears the adapter and shows the no-data layout, so rows from an earlier
        // load do not stay visible.
        if (signatures.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            signaturesAdapter.replaceItems(signatures);
        } else {
            signaturesAdapter.replaceItems(null);
            noDataLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showLoadError() {
        // The no-data layout is hidden so a failed load shows only the error snackbar, not an
        // empty-state message. The snackbar stays until dismissed or replaced, and its retry
        // reloads the same key.
        noDataLayout.setVisibility(View.GONE);

        View.OnClickListener listener = v -> getPresenter().loadSignatures(key.getKeyId());

        SnackbarFactory.makeTypedActionSnackbar(
                this,
                getString(R.string.signatures_load_error),
                SnackbarFactory.MessageType.ERROR,
                rootLayout,
                getString(R.string.button_retry),
                listener,
                Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void showProfile(Profile profile) {
        signaturesAdapter.setProfile(profile);
    }

    private void setupViews() {
        setupToolbar(toolbar, getString(R.string.signatures_title));
        toolbar.setSubtitle(key.getName());

        refreshLayout.setColorSchemeColors(ViewUtil.getLoaderColors(this));
        refreshLayout.setOnRefreshListener(() -> getPresenter().loadSignatures(key.getKeyId()));

        // Row taps pick the details screen from the signature's payload type. BUFFER and FILE open
        // their screens with the signature id, any other type does nothing, and a missing type
        // shows a not-supported message.
        signaturesAdapter = new SignaturesAdapter(null, null, (view, position) -> {
            CommonSignature commonSignature = signaturesAdapter.getItem(position);
            Intent signatureDetailsIntent;

            PayloadType payloadType = commonSignature.getSignatureDataType();

            if (payloadType != null) {
                switch (payloadType) {
                    case BUFFER:
                        signatureDetailsIntent = BufferSignatureDetailsActivity.createIntent(KeySignaturesActivity.this, commonSignature.getSignatureId());
                        break;
                    case FILE:
                        signatureDetailsIntent = FileSignatureDetailsActivity.newIntent(KeySignaturesActivity.this, commonSignature.getSignatureId());
                        break;
                    default:
                        return;
                }

                startActivity(signatureDetailsIntent);
            } else {
                showMessageResource(R.string.message_operation_not_supported);
            }
        });

        signaturesRecyclerView.setAdapter(signaturesAdapter);
    }
}
