/*
 * Shows one buffer signature. The activity reads the signature id from its intent, binds its views
 * and asks the presenter to load the details. The presenter then calls back through the view
 * interface with loading, success, error, not-found or delete results. showSignature stores the
 * loaded signature, fills the request initiator, key and buffer/signature pair sections, then
 * swaps the loader for the content. The menu's delete item asks for confirmation before the
 * presenter deletes, and the share button hands the presenter's share intent to a system chooser.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.ModelStatus;
import com.dorvilio.ukey.constants.enums.key.KeyModelStatus;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.request.RequestInitiator;
import com.dorvilio.ukey.data.model.signature.SignatureKeyDetails;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignaturePair;
import com.dorvilio.ukey.ui.adapters.request.BufferSignaturePairAdapter;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.ui.views.request.RequestInitiatorView;
import com.dorvilio.ukey.util.DateFormatter;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;

import java.util.List;

public class BufferSignatureDetailsActivity extends BaseMvpActivity<BufferSignatureDetailsView, BufferSignatureDetailsPresenter> implements BufferSignatureDetailsView
{
    /**
     * Intent extra key used by both createIntent and onCreate; both must use the same key for the
     * id to arrive.
     */
    private static final String ARG_SIGNATURE_ID = "signature_id";
    /**
     * These view fields are package-private, not private, so the view binding class in this
     * package can assign them when ButterKnife.bind runs in onCreate.
     */
    Toolbar toolbar;
    CoordinatorLayout rootLayout;
    NestedScrollView wrapper;
    KeyIconView keyIcon;
    TextView keyName;
    TextView keyStatus;
    TextView keyId;
    LinearLayout certificateSerialNumberWrapper;
    TextView certificateSerialNumber;
    RecyclerView bufferSignaturesRecyclerView;
    ProgressBar loader;
    FloatingActionButton shareButton;
    ToggleButton showReadable;
    LinearLayout keyWrapper;
    RequestInitiatorView requestInitiatorView;

    private BufferSignaturePairAdapter pairAdapter;

    private String signatureId;
    /**
     * Last signature passed to showSignature. updateReadableToggle reads it, so it must be set
     * before bindPairs runs.
     */
    private BufferSignature signature;

    /**
     * Builds the intent that opens this screen; onCreate reads the id back under the same key.
     */
    public static Intent createIntent(Context context, String signatureId)
    {
        Intent intent = new Intent(context, BufferSignatureDetailsActivity.class);
        intent.putExtra(ARG_SIGNATURE_ID, signatureId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buffer_signature_details);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before setupViews, which uses the toolbar and the recycler
        // view.
        ButterKnife.bind(this);
        signatureId = getIntent().getStringExtra(ARG_SIGNATURE_ID);
        setupViews();
        // Passing false skips the presenter's cached copy, so each creation fetches the signature
        // anew.
        getPresenter().loadDetails(signatureId, false);
    }

    /**
     * Hides the initiator block when there is no request or no initiator. Otherwise it passes the
     * initiator's name and logo together with the request's module and description.
     */
    private void bindRequest(CommonRequest request)
    {
        if (request == null || request.getRequestInitiator() == null) {
            requestInitiatorView.setVisibility(View.GONE);
        } else {
            requestInitiatorView.setVisibility(View.VISIBLE);
            RequestInitiator requestInitiator = request.getRequestInitiator();

            requestInitiatorView.setInitiator(
                requestInitiator.getName(),
                request.getModule(),
                request.getDescription(),
                requestInitiator.getLogoPath(),
                requestInitiator.getLogoDrawable()
            );
        }
    }

    /**
     * Hides the whole key block when the details carry no key. The serial number row appears only
     * for a non-empty serial number. The status label appears only for a deleted key, showing the
     * generic deleted status text on a red rounded background.
     */
    private void bindKey(SignatureKeyDetails keyDetails)
    {
        Key key = keyDetails.getKey();
        if (key == null) {
            keyWrapper.setVisibility(View.GONE);
        } else {
            keyWrapper.setVisibility(View.VISIBLE);
            keyIcon.setFromKey(key);
            keyName.setText(key.getName());
            keyId.setText(key.getKeyId());
            String serialNumber = keyDetails.getCertificateSerialNumber();
            if (Util.isStringEmpty(serialNumber)) {
                certificateSerialNumberWrapper.setVisibility(View.GONE);
            } else {
                certificateSerialNumber.setText(serialNumber);
                certificateSerialNumberWrapper.setVisibility(View.VISIBLE);
            }

            if (key.getKeyStatus() == KeyModelStatus.DELETED) {
                keyStatus.setVisibility(View.VISIBLE);
                keyStatus.setText(getString(ModelStatus.DELETED.getStatusNameStringResource()));
                ViewUtil.setBackgroundKeepPadding(keyStatus, R.drawable.bg_rounded_red);
            } else {
                keyStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the adapter's items with the pairs from the signature's buffer list, then refreshes
     * the readable toggle.
     */
    private void bindPairs(BufferSignature signature)
    {
        List<BufferSignaturePair> pairs = signature.getBufferSignatures().getPairs();

        pairAdapter.replaceItems(pairs);
        updateReadableToggle();
    }

    /**
     * When the buffer is already readable, the toggle is hidden. Otherwise the listener is
     * attached before setChecked(true), so if that call changes the state the adapter receives
     * setEncoded(true). After that, each change passes the checked state to setEncoded.
     */
    private void updateReadableToggle()
    {
        if (signature.isBufferReadable()) {
            showReadable.setVisibility(View.GONE);
        } else {
            showReadable.setVisibility(View.VISIBLE);
            showReadable.setOnCheckedChangeListener((compoundButton, readable) -> pairAdapter.setEncoded(readable));
            showReadable.setChecked(true);
        }
    }

    private void setupViews()
    {
        this.setupToolbar(toolbar, getString(R.string.signature_buffer_details_title));
        // The adapter starts empty; items arrive through replaceItems in bindPairs.
        pairAdapter = new BufferSignaturePairAdapter(null, null);
        bufferSignaturesRecyclerView.setAdapter(pairAdapter);
        // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView rather
        // than on its own.
        bufferSignaturesRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public BufferSignatureDetailsPresenter createPresenter()
    {
        return new BufferSignatureDetailsPresenter();
    }

    @Override
    public void showSignature(BufferSignature signature)
    {
        this.signature = signature;
        // show the share button after a short delay
        new Handler().postDelayed(() -> shareButton.show(), 500);
        toolbar.setSubtitle(DateFormatter.formatDateTime(signature.getCreateDate()));
        // For a deleted signature the toolbar title is replaced with the deleted title.
        if (signature.getModelStatus() == ModelStatus.DELETED) {
            setupToolbar(toolbar, getString(R.string.sign_details_deleted_title));
        }
        bindRequest(signature.getRequest());
        bindKey(signature.getKeyDetails());
        bindPairs(signature);

        // The content becomes visible only after every section is bound.
        loader.setVisibility(View.GONE);
        wrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading()
    {
        wrapper.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadError()
    {
        loader.setVisibility(View.GONE);
        // Retry repeats the same uncached load for the same id. Because of LENGTH_INDEFINITE, the
        // snackbar stays until it is acted on or dismissed.
        View.OnClickListener listener = view -> getPresenter().loadDetails(signatureId, false);
        SnackbarFactory.makeTypedActionSnackbar(
            this,
            getString(R.string.signature_loading_error),
            SnackbarFactory.MessageType.ERROR,
            rootLayout,
            getString(R.string.button_retry),
            listener,
            Snackbar.LENGTH_INDEFINITE
        ).show();
    }

    @Override
    public void showDeleteError()
    {
        showToastResource(R.string.sign_details_delete_error);
    }

    @Override
    public void showDeleteSuccess()
    {
        // Closes the screen after a successful delete, since the signature it shows is gone.
        showMessageResource(R.string.sign_details_delete_success);
        finish();
    }

    @Override
    public void showNotFound()
    {
        showToastResource(R.string.signs_details_not_found);
        finish();
    }

    /**
     * Only a positive answer reaches the presenter. The presenter itself rejects a signature that
     * is not loaded or is already deleted.
     */
    private void confirmDelete()
    {
        DialogFactory.createYesNoDialog(
            this,
            getString(R.string.sign_details_delete_title),
            getString(R.string.sign_details_delete_message),
            (di, i) -> getPresenter().deleteSignature()
        ).show();
    }

    @Override
    public void startShare(Intent shareIntent)
    {
        startActivity(Intent.createChooser(shareIntent, getString(R.string.sign_details_share_title)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.sign_details_menu, menu);
        return true;
    }

    /**
     * Only the delete item is handled here; every other item falls through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_delete) {
            confirmDelete();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from the share button's click listener, which the view binding sets up.
     */
    public void onShareClick()
    {
        getPresenter().shareSignature();
    }
}
