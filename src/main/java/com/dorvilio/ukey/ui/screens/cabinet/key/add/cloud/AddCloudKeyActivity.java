/*
 * Runs the screen that imports a cloud-stored key under a local name. onCreate binds the views,
 * attaches listeners, then asks AddCloudKeyPresenter for the provider list and the fingerprint
 * state; the presenter answers through the AddCloudKeyView callbacks below. The import button
 * leads to onImportClick, which validates the three text fields and hands their values, the
 * selected provider and the fingerprint switch state to saveKey. Loading of providers swaps a
 * full-screen loader for the form, while saving shows a modal progress dialog instead.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.cloud;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.model.key.cloud.RemoteKeyProvider;
import com.dorvilio.ukey.ui.adapters.key.RemoteKeyProvidersAdapter;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.base.callbacks.BackPressedCallback;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.validation.validators.RequiredValidator;
import com.dorvilio.ukey.util.watchers.BaseTextWatcher;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;

import java.util.List;

public class AddCloudKeyActivity extends BaseMvpActivity<AddCloudKeyView, AddCloudKeyPresenter>
        implements AddCloudKeyView {

    /**
     * These view fields are assigned by AddCloudKeyActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and they stay null before that.
     */
    Toolbar toolbar;
    KeyIconView keyIcon;
    TextView keyName;
    EditText keyNameEditText;
    TextInputLayout keyNameInputLayout;
    Spinner cloudKeyProviderSpinner;
    EditText remoteKeyNameEditText;
    TextInputLayout remoteKeyNameInputLayout;
    EditText remoteKeyPasswordEditText;
    TextInputLayout remoteKeyPasswordInputLayout;
    SwitchCompat fingerprintSwitch;
    LinearLayout fingerprintWrapper;
    NestedScrollView scrollView;
    CoordinatorLayout rootLayout;
    ProgressBar loader;

    /**
     * Built lazily on the first showProgressDialog(true) and reused afterwards, so repeated saves
     * never stack several dialogs.
     */
    private ProgressDialog progressDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, AddCloudKeyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cloud_key);
        // Binding has to come before setupListeners, because every listener is attached to a field
        // that binding fills.
        ButterKnife.bind(this);
        setupListeners();
        getPresenter().loadProviders();
        // This runs after setupListeners on purpose: when the sensor is READY, setChecked(true)
        // passes through the switch listener, and the presenter returns without an error for that
        // state.
        getPresenter().updateFingerprintVisibility();
    }

    private void setupListeners() {
        setupToolbarResource(toolbar, R.string.cloud_key_import_title);
        // Only switching on is checked. showFingerprintError turns the switch off again, which
        // fires this listener with false and is ignored, so the listener cannot loop.
        fingerprintSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getPresenter().onFingerprintSwitchChanged();
            }
        });
        this.keyNameEditText.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors every edit of the local name into the header text and the key icon.
                setKeyName(s.toString());
            }
        });
        this.keyNameEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyNameInputLayout));
        this.remoteKeyNameEditText.addTextChangedListener(new ErrorTextLayoutWatcher(remoteKeyNameInputLayout));
        this.remoteKeyPasswordEditText.addTextChangedListener(new ErrorTextLayoutWatcher(remoteKeyPasswordInputLayout));
    }

    @Override
    public AddCloudKeyPresenter createPresenter() {
        return new AddCloudKeyPresenter();
    }

    /**
     * Reached from the bound next button. The keyboard is hidden first, so it does not cover a
     * snackbar or a field error.
     */
    public void onImportClick() {
        ViewUtil.hideKeyboardForActivity(this);
        if (validateInputs()) {
            // The cast relies on the spinner's items being the RemoteKeyProvider objects handed to
            // the adapter in showProviders.
            RemoteKeyProvider remoteKeyProvider = (RemoteKeyProvider) cloudKeyProviderSpinner.getSelectedItem();
            String keyName = keyNameEditText.getText().toString();
            String remoteKeyName = remoteKeyNameEditText.getText().toString();
            String remoteKeyPassword = remoteKeyPasswordEditText.getText().toString();
            getPresenter().saveKey(keyName, remoteKeyProvider, remoteKeyName, remoteKeyPassword, fingerprintSwitch.isChecked());
        }
    }

    /**
     * All three fields are checked without stopping at the first failure, so every empty field
     * shows its error at once. For example, with a name but no remote name or password, two
     * layouts get errors and the method returns false.
     */
    private boolean validateInputs() {
        RequiredValidator requiredValidator = new RequiredValidator();
        boolean isValid = true;
        if (!requiredValidator.isValid(keyNameEditText.getText().toString())) {
            keyNameInputLayout.setError(requiredValidator.getMessage(AddCloudKeyActivity.this));
            isValid = false;
        }
        if(!requiredValidator.isValid(remoteKeyNameEditText.getText().toString())){
            remoteKeyNameInputLayout.setError(requiredValidator.getMessage(AddCloudKeyActivity.this));
            isValid = false;
        }
        if(!requiredValidator.isValid(remoteKeyPasswordEditText.getText().toString())) {
            remoteKeyPasswordInputLayout.setError(requiredValidator.getMessage(AddCloudKeyActivity.this));
            isValid = false;
        }
        return isValid;
    }

    public void setKeyName(String keyName){
        this.keyName.setText(keyName);
        this.keyIcon.setKeyName(keyName);
    }

    public void showNoProvidersError(){
        showToastResource(R.string.cloud_key_no_providers_error);
        // The screen closes, because nothing can be imported without a provider.
        finish();
    }

    public void showKeyNotFoundError() {
        // The error sits on the password layout because one message covers both a missing remote
        // key and a wrong password.
        remoteKeyPasswordInputLayout.setError(getString(R.string.cloud_key_not_exist_or_password_incorrect));
    }

    public void showLoadProvidersError(){
        showToastResource(R.string.cloud_key_load_providers_error);
        finish();
    }

    public void showError(int resId, Throwable t){
        showSnackbar(getString(resId), t);
    }

    @Override
    public void showFingerprintState(FingerprintAccessDataManager.SensorState sensorState) {
        // The wrapper is shown for every state the presenter passes. Only READY also turns the
        // switch on.
        fingerprintWrapper.setVisibility(View.VISIBLE);
        if (sensorState == FingerprintAccessDataManager.SensorState.READY) {
            fingerprintSwitch.setChecked(true);
        }
    }

    @Override
    public void showLoading(boolean show) {
        // The loader and the form are never visible together.
        if (show) {
            loader.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            loader.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    public void showSnackbar(String message, Throwable e) {
        SnackbarFactory.makeErrorSnackbar(this, rootLayout, message, e).show();
    }

    @Override
    public void showProgressDialog(boolean show) {

        if (show) {
            // The dialog is registered with dialogManager once, when it is created. Hiding it
            // before any show does nothing.
            if(progressDialog == null){
                progressDialog = DialogFactory.createProgressDialog(this, null, R.string.key_import_loader);
                dialogManager.addDialog(progressDialog);
            }
            progressDialog.show();
        } else if(progressDialog != null){
            progressDialog.dismiss();
        }

    }

    @Override
    public void showFingerprintError(int resId) {
        // The switch is turned off before the toast, so an unusable sensor never leaves protection
        // selected for saveKey.
        fingerprintSwitch.setChecked(false);
        showToastResource(resId);
    }

    @Override
    public void showKeyCreated(String name){
        this.showToast(getString(R.string.key_successfully_created, name));
        this.finish();
    }

    @Override
    public void hideFingerprint() {
        fingerprintWrapper.setVisibility(View.GONE);
        fingerprintSwitch.setChecked(false);
    }

    @Override
    public void showProviders(List<RemoteKeyProvider> keyProviders) {
        // The spinner's selection, which onImportClick reads, comes from this adapter.
        RemoteKeyProvidersAdapter adapter = new RemoteKeyProvidersAdapter(keyProviders, this);
        cloudKeyProviderSpinner.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Let the hosted fragment handle back navigation when it supports it
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
        // Back presses go to the fragment in R.id.frame only if it implements BackPressedCallback.
        // Otherwise the activity handles them as usual.
        if (fragment instanceof BackPressedCallback) {
            ((BackPressedCallback) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

}
