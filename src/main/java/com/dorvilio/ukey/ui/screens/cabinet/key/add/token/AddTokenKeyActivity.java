/*
 * Shows the form for adding a key held on a hardware token and implements AddTokenKeyView for
 * AddTokenKeyPresenter. onCreate binds the views, sets up the tokens spinner and a token watcher,
 * then asks the presenter for CA providers and the fingerprint state. Between onStart and onStop
 * the watcher reports tokens, which replace the spinner's items. The import button checks the form
 * and passes the name, password, selected token, CA provider and fingerprint switch to
 * presenter.addKey. The presenter then calls back into setSaving, showKeySaved and the error
 * methods.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.token;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.ui.adapters.base.SpinnerEntityWithNameAdapter;
import com.dorvilio.ukey.ui.adapters.key.TokenKeysSpinnerAdapter;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.validation.validators.RequiredValidator;
import com.dorvilio.ukey.util.watchers.BaseTextWatcher;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;
import com.dorvilio.ukey.util.watchers.token.IITActiveTokenWatcher;
import com.dorvilio.ukey.util.watchers.token.TokenWatcherCallback;

import java.util.Collections;
import java.util.List;

/**
 * Add from token activity with form view.
 */

public class AddTokenKeyActivity extends BaseMvpActivity<AddTokenKeyView, AddTokenKeyPresenter> implements AddTokenKeyView {

    /**
     * Created in setupViews during onCreate, so it already exists when onStart starts it.
     */
    private IITActiveTokenWatcher tokenWatcher;
    /**
     * Created on the first setSaving(true) and reused for each later save.
     */
    private ProgressDialog progressDialog;

    /**
     * Always holds at least one item: either real tokens or the placeholder from createNoKeyItem.
     */
    private TokenKeysSpinnerAdapter tokensAdapter;

    @BindView(R.id.loader)
    ProgressBar loader;
    @BindView(R.id.keyNameEditText)
    EditText keyNameEditText;
    @BindView(R.id.keyNameInputLayout)
    TextInputLayout keyNameInputLayout;
    @BindView(R.id.caProvidersSpinner)
    AppCompatSpinner caProvidersSpinner;
    @BindView(R.id.tokensSpinner)
    Spinner tokensSpinner;
    @BindView(R.id.tokenLoader)
    ProgressBar tokenLoader;
    @BindView(R.id.refreshTokensButton)
    ImageButton refreshTokensButton;
    @BindView(R.id.keyPasswordEditText)
    EditText keyPasswordEditText;
    @BindView(R.id.keyPasswordInputLayout)
    TextInputLayout keyPasswordInputLayout;
    @BindView(R.id.fingerprintSwitch)
    SwitchCompat fingerprintSwitch;
    @BindView(R.id.fingerprintWrapper)
    LinearLayout fingerprintWrapper;
    @BindView(R.id.formWrapper)
    LinearLayout formWrapper;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.keyName)
    TextView keyName;
    @BindView(R.id.keyIcon)
    KeyIconView keyIcon;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;

    /**
     * Shortcut to open this activity.
     *
     * @param context {@link Context}.
     * @return prepared intent for {@link AddTokenKeyActivity}.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AddTokenKeyActivity.class);
    }

    /**
     * Shows the message in a snackbar on the root layout, together with the throwable.
     */
    @Override
    public void showKeyError(@StringRes int message, Throwable e) {
        Snackbar snackbar = SnackbarFactory.makeErrorSnackbar(this, rootLayout, getString(message), e);
        snackbar.show();
    }

    @Override
    public void showFingerprintSensorState(FingerprintAccessDataManager.SensorState sensorState) {
        // Only ever turns the switch on, and only for READY. Any other state leaves the switch as
        // it was while still making the section visible.
        fingerprintWrapper.setVisibility(View.VISIBLE);
        if (sensorState == FingerprintAccessDataManager.SensorState.READY) {
            fingerprintSwitch.setChecked(true);
        }
    }

    @Override
    public void showCaProviders(List<CAProvider> providers) {
        SpinnerEntityWithNameAdapter adapter = new SpinnerEntityWithNameAdapter(providers, this);
        caProvidersSpinner.setAdapter(adapter);
    }

    @Override
    public void setProvidersLoading(boolean active) {
        // The loader and the form are never visible together, so the form can't be used before the
        // providers arrive.
        if (active) {
            loader.setVisibility(View.VISIBLE);
            formWrapper.setVisibility(View.GONE);
        } else {
            loader.setVisibility(View.GONE);
            formWrapper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public AddTokenKeyPresenter createPresenter() {
        return new AddTokenKeyPresenter();
    }

    @Override
    public void showCaProvidersLoadError() {
        // The snackbar has no timeout, so the retry action stays available until the user acts.
        // Pressing it starts the provider load again.
        View.OnClickListener retryClickListener = v -> presenter.loadCaProviders();
        Snackbar snackbar =
                SnackbarFactory
                        .makeTypedActionSnackbar(this,
                                getString(R.string.key_import_ca_providers_loading_exception),
                                SnackbarFactory.MessageType.ERROR,
                                rootLayout,
                                getString(R.string.button_retry),
                                retryClickListener,
                                Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
    }

    @Override
    public void showErrorMessage(@StringRes int message) {
        // The error is put on the password field. The field is made focusable in touch mode first
        // so that requestFocus can move the cursor there on a touch device.
        keyPasswordInputLayout.setError(getString(message));
        keyPasswordEditText.setFocusableInTouchMode(true);
        keyPasswordEditText.requestFocus();
    }

    @Override
    public void showFingerprintUnavailable() {
        // Unchecks the hidden switch as well, so onImportClick can't pass fingerprint protection
        // as true when the option isn't shown.
        fingerprintWrapper.setVisibility(View.GONE);
        fingerprintSwitch.setChecked(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the bound fields must exist before
        // setupViews uses them.
        setContentView(R.layout.activity_add_token_key);
        ButterKnife.bind(this);

        setupViews();

        // Runs after setupViews, so the spinners and the fingerprint section are ready for
        // whatever the presenter calls back.
        presenter.loadCaProviders();
        presenter.refreshFingerprintState();
    }

    @OnClick(R.id.okButton)
    public void onImportClick() {
        // The keyboard is hidden even when validation fails, so the field errors and toasts aren't
        // covered.
        ViewUtil.hideKeyboardForActivity(this);

        if (!validateForm()) {
            return;
        }

        String keyName = keyNameEditText.getText().toString();
        String keyPassword = keyPasswordEditText.getText().toString();

        // After validation this is a real token, because the placeholder item has a null
        // identifier and is rejected there.
        TokenKey tokenKey = (TokenKey) tokensSpinner.getSelectedItem();
        CAProvider caProvider = (CAProvider) caProvidersSpinner.getSelectedItem();

        getPresenter().addKey(keyName, caProvider, tokenKey, keyPassword, fingerprintSwitch.isChecked());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The watcher only runs while the activity is visible. It is started and stopped in
        // matching calls to onStart and onStop.
        tokenWatcher.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        tokenWatcher.stop();
    }

    @OnClick(R.id.refreshTokensButton)
    public void onUpdateTokensClick() {
        tokenWatcher.refresh();
    }

    @Override
    public void setSaving(boolean active) {
        if (active) {
            // The dialog is created and registered with the dialog manager only once, and later
            // calls just show it again.
            if (progressDialog == null) {
                progressDialog = DialogFactory.createProgressDialog(this, null, R.string.key_import_loader);
                dialogManager.addDialog(progressDialog);
            }
            progressDialog.show();
        } else {
            // Hiding before any save has started does nothing, because no dialog exists yet.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showKeySaved(String keyName) {
        // Confirms with the key's name, then closes the screen.
        showToast(getString(R.string.key_successfully_created, keyName));
        finish();
    }

    private void addTokens(List<TokenKey> items) {
        // An empty result from the watcher becomes the single placeholder item, so the spinner
        // never has nothing selected. This adds to the list it was given.
        if (items.isEmpty()) {
            items.add(createNoKeyItem());
        }
        tokensAdapter.replaceItems(items);
    }

    private TokenKey createNoKeyItem() {
        // The null token identifier marks this as the no-key placeholder, which validateForm
        // checks for.
        return new TokenKey(null,
                getString(R.string.token_key_no_key_title),
                getString(R.string.token_key_no_key_subtitle));
    }

    public void setKeyName(String keyName) {
        // Shows the typed name in both the header text and the key icon.
        this.keyName.setText(keyName);
        this.keyIcon.setKeyName(keyName);
    }

    private void setupViews() {
        // The spinner starts with only the placeholder until the token watcher reports real
        // tokens.
        setupToolbarResource(toolbar, R.string.token_key_import_title);

        tokensAdapter = new TokenKeysSpinnerAdapter(Collections.singletonList(createNoKeyItem()), this);
        tokensSpinner.setAdapter(tokensAdapter);

        // Updates the header after every edit, so it always matches the name field.
        keyNameEditText.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                setKeyName(text.toString());
            }
        });
        keyNameEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyNameInputLayout));
        keyPasswordEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyPasswordInputLayout));
        keyNameEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyNameInputLayout));

        // Loading swaps the refresh button for the small token loader using INVISIBLE, which keeps
        // both in the layout so the row doesn't shift. Errors are logged and shown as a toast, and
        // loaded tokens go through addTokens.
        tokenWatcher = new IITActiveTokenWatcher(this, new TokenWatcherCallback() {
            @Override
            public void onLoadingFinished() {
                refreshTokensButton.setVisibility(View.VISIBLE);
                tokenLoader.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable error) {
                Log.logErrorWithTrace("An unexpected error happened when try to update hardware keys", error);
                showToastResource(R.string.token_key_watcher_error);
            }

            @Override
            public void onTokensLoaded(List<TokenKey> keys) {
                addTokens(keys);
            }

            @Override
            public void onLoadingStarted() {
                tokenLoader.setVisibility(View.VISIBLE);
                refreshTokensButton.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Each check runs even if an earlier one failed, so every problem shows at once. For example,
     * an empty name with the placeholder token selected sets the name error and shows the token
     * toast, and the method returns false.
     */
    private boolean validateForm() {
        RequiredValidator validator = new RequiredValidator();
        boolean isValid = true;

        if (!validator.isValid(keyNameEditText.getText().toString())) {
            keyNameInputLayout.setError(validator.getMessage(this));
            isValid = false;
        }
        // Only the placeholder has a null identifier, so this fails exactly when no real token is
        // selected.
        if (((TokenKey) tokensSpinner.getSelectedItem()).getTokenIdentifier() == null) {
            showToastResource(R.string.token_not_selected_error);
            isValid = false;
        }
        if (!validator.isValid(keyPasswordEditText.getText().toString())) {
            keyPasswordInputLayout.setError(validator.getMessage(this));
            isValid = false;
        }

        return isValid;
    }
}
