/*
 * Shows one stored key's details (name, identifier, category, device, status, certificates and
 * signature count) and lets the user rename the key, delete it and switch fingerprint protection.
 * A KeyDetailsPresenter does the work and calls back through KeyDetailsView. onCreate hands the
 * intent's key id to the presenter and prepares the views. onStart reloads the key each time the
 * screen becomes visible, and showKey then fills the prepared views. The password dialog and the
 * token source selector report back through onPasswordEntered and onTokenKeySelected, which pass
 * the result on toward the presenter.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.details;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.key.KeyCategory;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.ui.adapters.key.CertificatesAdapter;
import com.dorvilio.ukey.ui.decorators.GridSpaceItemDecoration;
import com.dorvilio.ukey.ui.dialogs.key.checkpassword.CheckKeyPasswordDialogFragment;
import com.dorvilio.ukey.ui.dialogs.listeners.CheckKeyPasswordListener;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.details.certificate.CertificateDetailsActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.token.TokenKeySourceSelectorCallback;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.token.TokenKeySourceSelectorDialog;
import com.dorvilio.ukey.ui.screens.cabinet.signature.keysignatures.KeySignaturesActivity;
import com.dorvilio.ukey.ui.views.CustomSwitchCompat;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.ui.views.key.KeyStatusView;
import com.dorvilio.ukey.util.DateFormatter;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.watchers.BaseTextWatcher;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;

import java.util.List;

public class KeyDetailActivity extends BaseMvpActivity<KeyDetailsView, KeyDetailsPresenter>
        implements KeyDetailsView,
        CheckKeyPasswordListener,
        TokenKeySourceSelectorCallback {

    /**
     * rootLayout anchors the retry snackbar shown by showKeyError.
     */
    CoordinatorLayout rootLayout;

    SwipeRefreshLayout refreshLayout;

    LinearLayout viewContainer;

    CollapsingToolbarLayout collapsingToolbar;

    KeyIconView keyIcon;

    TextView keyName;

    TextView keyIdentifier;

    TextView keyContainerType;

    TextView deviceDescription;

    KeyStatusView keyStatus;

    CardView availabilityWarningWrapper;

    CardView expirationWarningWrapper;

    TextView keyCategory;

    ImageView keyCategoryIcon;

    LinearLayout keyCategoryWrapper;

    LinearLayout signaturesCountButton;

    TextView certificatesCount;

    TextView keySignaturesCount;

    TextView keyDate;

    CustomSwitchCompat fingerprintSwitch;

    LinearLayout fingerprintWrapper;

    TextInputLayout keyNameInputLayout;

    RecyclerView certificatesList;

    LinearLayout certificatesTitleWrapper;

    EditText keyNameEditText;

    Toolbar toolbar;

    /**
     * Rename mode, started by startEditMode, shows an OK item. Confirming validates and saves the
     * name. onDestroyActionMode restores the label whether the mode ends by confirming or by
     * dismissal.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.ok_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The menu never changes after creation, so there is nothing to prepare.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_ok) {
                ViewUtil.hideKeyboardForActivity(KeyDetailActivity.this);
                String name = keyNameEditText.getText().toString();
                String keyNameText = keyName.getText().toString();

                // With an empty name the error is shown and mode.finish is skipped, so the edit
                // field stays open for correction.
                if (Util.isStringEmpty(name)) {
                    keyNameInputLayout.setError(getString(R.string.error_filed_empty));
                } else {
                    keyNameInputLayout.setError(null);
                    // The label and icon are updated at once, but the presenter is called only
                    // when the name actually differs, so an unchanged name sends no update.
                    if (!name.equals(keyNameText)) {
                        keyName.setText(name);
                        keyIcon.setKeyName(name);
                        getPresenter().updateKeyName(name);
                    }

                    mode.finish();
                }
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            setEditMode(false);
            // The text watcher changed the icon while the user typed. After a cancel the label
            // still holds the old name, so resetting from it undoes the preview.
            keyIcon.setKeyName(keyName.getText().toString());
        }
    };

    private ProgressDialog progressDialog;

    private CertificatesAdapter certificatesAdapter;

    /**
     * CLOUD maps to the cloud icon, TOKEN to the USB icon, and every other category to the file
     * icon.
     */
    private int getCategoryIconRes(KeyCategory category) {
        int iconRes;
        switch (category) {
            case CLOUD:
                iconRes = R.drawable.ic_cloud;
                break;
            case TOKEN:
                iconRes = R.drawable.ic_usb;
                break;
            default:
                iconRes = R.drawable.ic_file;
                break;
        }
        return iconRes;
    }

    /**
     * The id is stored under "key_id", which is the extra that readKeyIdFromIntent reads back.
     */
    public static Intent createIntent(Activity activity, String keyId) {
        Intent intent = new Intent(activity, KeyDetailActivity.class);
        intent.putExtra("key_id", keyId);
        return intent;
    }

    private void bindCategory(final Key item) {
        KeyCategory category = item.getKeyCategory();
        // A key without a category hides the whole category row instead of showing an empty one.
        if (category != null) {
            keyCategoryWrapper.setVisibility(View.VISIBLE);
            keyCategory.setText(category.getNameRes());
            keyCategoryIcon.setImageResource(getCategoryIconRes(category));
        } else {
            keyCategoryWrapper.setVisibility(View.GONE);
        }
    }

    private void bindCertificates(List<CertificateInfo> certificates) {
        int certificateCount = certificates.size();
        // The adapter is always replaced, even with an empty list, so certificates from a previous
        // load are cleared; the title and count appear only for a nonzero count.
        certificatesAdapter.replaceItems(certificates);
        if (certificateCount > 0) {
            certificatesTitleWrapper.setVisibility(View.VISIBLE);
            certificatesCount.setText(String.valueOf(certificateCount));
        } else {
            certificatesTitleWrapper.setVisibility(View.GONE);
        }
    }

    private void setEditMode(boolean editMode) {
        keyName.setVisibility(editMode ? View.GONE : View.VISIBLE);
        keyNameInputLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    private int calculateGridColumns() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float screenWidth = metrics.widthPixels;
        float minWidth = getResources().getDimension(R.dimen.certificate_min_width);
        // The column count is the floored ratio of screen width to the minimum card width. For
        // example, 1080 px over 300 px is 3.6, giving 3 columns.
        return (int) (screenWidth / minWidth);
    }

    private void setupCertificatesList() {
        int columns = calculateGridColumns();
        int spacing = (int) getResources().getDimension(R.dimen.margin_base);

        certificatesList.setLayoutManager(new GridLayoutManager(this, calculateGridColumns()));
        certificatesList.addItemDecoration(new GridSpaceItemDecoration(columns, spacing, false));
        certificatesList.setNestedScrollingEnabled(false);

        // The adapter starts without items and is filled later by bindCertificates. The click
        // lambda reads the adapter field and the label when a click happens, so it sees the
        // current item and name.
        certificatesAdapter = new CertificatesAdapter(null,
                (view, position) ->
                        startActivity(CertificateDetailsActivity.createIntent(this,
                                certificatesAdapter.getItem(position),
                                keyName.getText().toString())));
        certificatesList.setAdapter(certificatesAdapter);
    }

    private void setupFingerprintSwitch() {
        fingerprintSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            // Keep the previous state until the presenter or the dialog confirms the change
            fingerprintSwitch.setCheckedIgnoringListener(!checked);

            if (checked) {
                // Turning the switch on asks the presenter to start the enable flow rather than
                // enabling anything directly.
                getPresenter().openKeyView();
            } else {
                // Answering no leaves the switch on, since the revert above already restored it.
                DialogFactory.createYesNoDialog(this,
                        R.string.key_fingerprint_disable_title,
                        R.string.key_fingerprint_disable_message,
                        (dialog, which) -> {
                            fingerprintSwitch.setCheckedIgnoringListener(false);
                            getPresenter().disableFingerprint();
                        })
                        .show();
            }
        });
    }

    private void setupViews() {
        setupToolbar(toolbar, "");

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(() -> getPresenter().reloadKey());
        // The pull gesture is off, so the layout serves only as the loading indicator driven by
        // setLoading.
        refreshLayout.setEnabled(false);

        setupCertificatesList();

        keyNameEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyNameInputLayout));
        // The icon previews the typed name live; onDestroyActionMode resets it afterwards.
        keyNameEditText.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                keyIcon.setKeyName(editable.toString());
            }
        });
    }

    @Override
    public void setFingerprintState(boolean isEnabled, boolean hasFingerprintSensor) {
        if (hasFingerprintSensor) {
            fingerprintWrapper.setVisibility(View.VISIBLE);
            // The listener is detached before setChecked, so a state set by the presenter does not
            // start the enable or disable flow. It is attached again afterwards.
            fingerprintSwitch.setOnCheckedChangeListener(null);
            fingerprintSwitch.setChecked(isEnabled);
            setupFingerprintSwitch();
        } else {
            fingerprintWrapper.setVisibility(View.GONE);
        }
    }

    private void confirmDeleteKey() {
        DialogFactory.createYesNoDialog(this,
                getString(R.string.key_delete_title),
                getString(R.string.key_delete_message),
                (dialog, which) -> getPresenter().deleteKey())
                .show();
    }

    @Override
    public KeyDetailsPresenter createPresenter() {
        return new KeyDetailsPresenter();
    }

    private void startEditMode() {
        startActionMode(actionModeCallback);
        // The edit field is prefilled from the current label before the views swap, so editing
        // starts from the shown name.
        keyNameEditText.setText(keyName.getText());
        setEditMode(true);
    }

    @Override
    public void showNoSignatures() {
        signaturesCountButton.setVisibility(View.GONE);
    }

    @Override
    public void showSignaturesCount(long count) {
        keySignaturesCount.setText(String.valueOf(count));
        signaturesCountButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showKeyUpdated() {
        showMessageResource(R.string.key_edit_success);
        // After a successful update the key is reloaded, so the screen reflects the stored state
        // rather than the locally set name.
        getPresenter().reloadKey();
    }

    @Override
    public void showTokenDetails(Key key) {
        TokenKeySourceSelectorDialog.newInstance(key).showDialog(getSupportFragmentManager());
    }

    @Override
    public void showKeyStatus(Key key) {
        startActivity(KeySignaturesActivity.createIntent(this, key));
    }

    @Override
    public void showKeyError() {
        // The snackbar stays until acted on, and retry reruns the same reload as onStart.
        View.OnClickListener clickListener = view -> getPresenter().reloadKey();
        SnackbarFactory
                .makeTypedActionSnackbar(this,
                        getString(R.string.key_download_error),
                        SnackbarFactory.MessageType.ERROR,
                        rootLayout,
                        getString(R.string.button_retry),
                        clickListener,
                        Snackbar.LENGTH_INDEFINITE)
                .show();
    }

    @Override
    public void setLoading(boolean isLoading) {
        refreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void showKey(Key key) {
        String keyToken = key.getName();
        keyIcon.setFromKey(key);
        keyName.setText(keyToken);
        keyDate.setText(DateFormatter.formatDateTime(key.getCreateDate()));

        bindCategory(key);

        keyContainerType.setText(key.getType());
        keyIdentifier.setText(key.getKeyId());
        keyStatus.setStatusByKey(key);

        String keyDeviceDescription = key.getDeviceDescription();
        // When the key is available on this device, the device label is appended in parentheses,
        // so "Phone" becomes "Phone (<current device label>)". Otherwise the availability warning
        // is shown instead.
        if (key.isAvailableOnThisDevice()) {
            availabilityWarningWrapper.setVisibility(View.GONE);
            String deviceLabel = getString(R.string.label_current_device);
            keyDeviceDescription = String.format("%s (%s)", keyDeviceDescription, deviceLabel);
        } else {
            availabilityWarningWrapper.setVisibility(View.VISIBLE);
        }

        // The expiration warning appears only when the key has no active certificates.
        expirationWarningWrapper.setVisibility(key.isHasActiveCertificates() ? View.GONE : View.VISIBLE);

        deviceDescription.setText(keyDeviceDescription);

        bindCertificates(key.getCertificatesInfo());

        // In this class the container is made visible only here, after every field has been
        // filled.
        viewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showKeyNotFound() {
        showMessageResource(R.string.key_not_found_error);
        finish();
    }

    @Override
    public void showDeleteError() {
        showToastResource(R.string.key_delete_error);
    }

    @Override
    public void closeScreen() {
        showMessageResource(R.string.key_delete_success);
        finish();
    }

    @Override
    public void setDeleteProgress(boolean show) {
        if (show) {
            // The dialog is created once, registered with dialogManager and reused. Hiding it
            // dismisses it but keeps the instance for the next delete.
            if (progressDialog == null) {
                progressDialog =
                        DialogFactory.createProgressDialog(this, null, R.string.key_delete_action);
                dialogManager.addDialog(progressDialog);
            }
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showKeyInvalidated() {
        DialogFactory.createInfoDialog(this,
                R.string.fingerprint_protection_invalid_title,
                R.string.fingerprint_protection_invalid_message).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_detail);
        readKeyIdFromIntent();
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.key_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing at destroy time is dismissed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                startEditMode();
                return true;
            case R.id.action_delete:
                confirmDeleteKey();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onSignaturesCountClick() {
        getPresenter().showKeyInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The key is reloaded on every start, so the screen also refreshes when the user returns
        // from another activity.
        getPresenter().reloadKey();
    }

    @Override
    public void onPasswordEntered(String password) {
        // The password from the check dialog goes straight to the presenter to enable fingerprint
        // protection.
        getPresenter().enableFingerprint(password);
    }

    @Override
    public void showKeyCertificates(Key key) {
        CheckKeyPasswordDialogFragment.newInstance(key).showDialog(getSupportFragmentManager());
    }

    @Override
    public void onTokenKeySelected(TokenKey tokenKey, Key key) {
        // After a token source is chosen, the password dialog opens with both the key and the
        // chosen token.
        CheckKeyPasswordDialogFragment.newInstanceWithToken(key, tokenKey).showDialog(getSupportFragmentManager());
    }

    public void readKeyIdFromIntent() {
        Bundle data = getIntent().getExtras();
        // Without intent extras the presenter receives a null key id.
        String keyId = data != null ? (String) data.get("key_id") : null;
        getPresenter().setKeyId(keyId);
    }
}
