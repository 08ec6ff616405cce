/*
 * Key selection screen that shows one of four containers at a time: the key list, a verification
 * panel for password or fingerprint entry, an unlocked-key panel and a loading panel. The
 * presenter drives the screen through the view interface. The fragment sends list taps, password
 * submission, fingerprint results and token choices back to the presenter. setupViews must run
 * after ButterKnife binds the views in onCreateView, because it registers the containers, creates
 * the fingerprint helper and installs the adapter with the stored filter. getSelectedKey hands the
 * presenter's chosen key and crypto key to the host.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.KeyFilter;
import com.dorvilio.ukey.data.model.SelectedKey;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.screens.base.BaseMvpFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.token.TokenKeySourceSelectorCallback;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.token.TokenKeySourceSelectorDialog;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.helpers.DialogsHelper;
import com.dorvilio.ukey.util.helpers.fingerprint.FingerprintHelper;
import com.dorvilio.ukey.util.helpers.fingerprint.FingerprintHelperCallback;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;

import java.util.ArrayList;
import java.util.List;

public class KeySelectorFragment
        extends BaseMvpFragment<KeySelectorViewInterface, KeySelectorPresenter>
        implements KeySelectorViewInterface,
        FingerprintHelperCallback,
        TokenKeySourceSelectorCallback {

    //Containers
    LinearLayout listContainer;
    RelativeLayout verificationContainer;
    LinearLayout loadingContainer;
    RelativeLayout keyContainer;

    //Key list
    RecyclerView keysRecyclerView;
    TextView noAcceptedByFilterKeys;

    //Verification key
    KeyIconView verificationKeyIcon;
    TextView verificationKeyName;
    TextView verificationKeyId;
    TextInputLayout verificationKeyPasswordInputLayout;
    EditText keyPasswordEditText;

    //Fingerprint
    LinearLayout fingerprintPasswordWrapper;
    ProgressBar fingerprintProgressbar;
    ImageView fingerprintIcon;
    TextView fingerprintStatus;

    //Normal password authorization
    LinearLayout textPasswordWrapper;

    //Unlocked key
    KeyIconView keyIcon;
    TextView keyName;
    TextView keyId;

    LinearLayout rootView;

    private View fragmentView;

    /**
     * showOnlyContainer hides only views listed here, so a container left out of this list is
     * never hidden by it.
     */
    private List<View> containers;

    private KeySelectorAdapter keysAdapter;

    /**
     * Kept so that a filter set before the views exist can be applied in setupViews.
     */
    private KeyFilter keyFilter = null;
    private FingerprintHelper fingerprintHelper;

    private void showFingerprintInput(FingerprintManagerCompat.CryptoObject cryptoObject) {
        // showOnlyContainer hides the other containers but does not reveal the target, so the
        // target is made visible explicitly afterwards.
        showOnlyContainer(verificationContainer);
        verificationContainer.setVisibility(View.VISIBLE);
        fingerprintPasswordWrapper.setVisibility(View.VISIBLE);
        textPasswordWrapper.setVisibility(View.GONE);
        fingerprintHelper.authenticate(cryptoObject);
    }

    private void showOnlyContainer(View container) {
        for (View view : containers) {
            // Containers are compared by view id, so they need distinct ids. Any container sharing
            // the target's id is left as it is.
            if (view.getId() != container.getId()) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void setupViews() {
        fingerprintHelper = new FingerprintHelper(requireContext(), this);

        //container visibility management
        containers = new ArrayList<>();
        containers.add(listContainer);
        containers.add(verificationContainer);
        containers.add(keyContainer);
        containers.add(loadingContainer);

        keyPasswordEditText.addTextChangedListener(new ErrorTextLayoutWatcher(verificationKeyPasswordInputLayout));

        // A null list gives an empty adapter that shows only the footer row until showKeys
        // supplies keys.
        keysAdapter = new KeySelectorAdapter(
                null,
                (view, position) -> {
                    Key key = keysAdapter.getKey(position);
                    // Only filter-matching keys reach the presenter; tapping a dimmed key shows a
                    // toast instead.
                    if (keysAdapter.isKeyAvailable(key)) {
                        getPresenter().selectKey(key);
                    } else {
                        Toast.makeText(getContext(), R.string.key_selector_error_key_not_available, Toast.LENGTH_SHORT).show();
                    }
                }, view -> showHelpDialog(),
                (accepted, other) -> noAcceptedByFilterKeys.setVisibility(accepted == 0 && other > 0 ? View.VISIBLE : View.GONE)
        );
        // setFilter reruns setKeys, which now reports sizes because the listener is already set.
        // This also applies any filter set before the views existed.
        keysAdapter.setFilter(keyFilter);
        keysRecyclerView.setAdapter(keysAdapter);
    }

    private void showHelpDialog() {
        DialogsHelper
                .createAddKeyDialog(getContext())
                .show();
    }

    private void showTextPasswordInput() {
        showOnlyContainer(verificationContainer);
        // Fingerprint listening stops when the user switches to typing the password.
        fingerprintHelper.cancel();
        verificationContainer.setVisibility(View.VISIBLE);
        fingerprintPasswordWrapper.setVisibility(View.GONE);
        textPasswordWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        showOnlyContainer(listContainer);
        listContainer.setVisibility(View.VISIBLE);
        // Returning to the list also stops any pending fingerprint scan.
        fingerprintHelper.cancel();
    }

    @Override
    public void showCloudKeyNotExist() {
        showTextPasswordInput();
        verificationKeyPasswordInputLayout.setError(getContext().getString(R.string.cloud_key_not_exist_or_password_incorrect));
    }

    @Override
    public void onAuthenticated(FingerprintManagerCompat.CryptoObject result) {
        fingerprintProgressbar.setVisibility(View.INVISIBLE);
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_success);
        fingerprintStatus.setTextColor(getResources().getColor(R.color.fingerprint_success_color));
        fingerprintStatus.setText(getContext().getString(R.string.fingerprint_recognized));

        // The presenter is called only when the result carries a cipher. Otherwise the success
        // state is shown and nothing more happens.
        if (result != null && result.getCipher() != null) {
            getPresenter().unlockKeyWithCipher(result.getCipher());
        }
    }

    public void setKeyFilter(KeyFilter keyFilter) {
        this.keyFilter = keyFilter;
        // Before onCreateView the adapter is null; the filter is only stored then and is applied
        // later in setupViews.
        if (keysAdapter != null) {
            keysAdapter.setFilter(keyFilter);
        }
    }

    @Override
    public void onTokenKeySelected(TokenKey tokenKey, Key key) {
        getPresenter().selectTokenKey(tokenKey, key);
    }

    @Override
    public void showFingerprintVerification(Key key, FingerprintManagerCompat.CryptoObject cryptoObject) {
        showFingerprintInput(cryptoObject);
        showVerificationKey(key);
    }

    @Override
    public void showError(String message, Throwable throwable) {
        SnackbarFactory.makeErrorSnackbar(getContext(), rootView, message, throwable).show();
    }

    @Override
    public KeySelectorPresenter createPresenter() {
        return new KeySelectorPresenter();
    }

    /**
     * This overload reports a fingerprint failure by vibrating, showing the error icon and writing
     * the message in the error color.
     */
    @Override
    public void showError(String stringMessage, boolean recognized) {
        ViewUtil.vibrate(getContext());
        fingerprintProgressbar.setVisibility(View.INVISIBLE);
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_error);
        fingerprintStatus.setText(stringMessage);
        fingerprintStatus.setTextColor(getResources().getColor(R.color.fingerprint_error_color));
    }

    @Override
    public void showKeys(List<Key> keys) {
        keysAdapter.updateKeys(keys);
    }

    @Override
    public void showErrorMessageRes(int message) {
        showTextPasswordInput();
        verificationKeyPasswordInputLayout.setError(getString(message));
    }

    @Override
    public void showLoading() {
        showOnlyContainer(loadingContainer);
        loadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTokenSourceSelection(Key key) {
        TokenKeySourceSelectorDialog.newInstance(key).showDialog(getChildFragmentManager());
    }

    @Override
    public void onFingerprintUnavailable() {
        showToastResource(R.string.unexpected_error);
        showTextPasswordInput();
    }

    @Override
    public void showKeyUnlocked(Key key) {
        showOnlyContainer(keyContainer);
        keyContainer.setVisibility(View.VISIBLE);
        keyIcon.setFromKey(key);
        keyName.setText(key.getName());
        keyId.setText(key.getKeyId());
    }

    @Override
    public void onFingerprintListening() {
        fingerprintProgressbar.setVisibility(View.VISIBLE);
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_wait);
        fingerprintStatus.setText(getContext().getString(R.string.fingerprint_scan));
        fingerprintStatus.setTextColor(getResources().getColor(R.color.greyTextColor));
    }

    @Override
    public void showPasswordVerification(Key key) {
        showTextPasswordInput();
        showVerificationKey(key);
    }

    public void showVerificationKey(Key key) {
        verificationKeyIcon.setFromKey(key);
        verificationKeyName.setText(key.getName());
        verificationKeyId.setText(key.getKeyId());
        keyPasswordEditText.setText("");
    }

    public SelectedKey getSelectedKey() {
        SelectedKey selectedKey = new SelectedKey();
        SelectedKeyDetails details = getPresenter().getSelectedKeyDetails();
        // With no selection, an empty SelectedKey is returned, with neither a key nor a crypto key
        // set.
        if (details != null) {
            selectedKey.setKey(details.getKey());
            selectedKey.setCryptoKey(getPresenter().getCryptoKey());
        }
        return selectedKey;
    }

    @Override
    public void showFingerprintInvalidated() {
        DialogFactory.createInfoDialog(getContext(),
                R.string.fingerprint_protection_invalid_title,
                R.string.fingerprint_protection_invalid_message).show();
    }

    public void onButtonClick(View v) {
        switch (v.getId()) {
            // Both cancel buttons reset the presenter to the same state.
            case R.id.keyCancel:
            case R.id.cancelKeyPassword:
                getPresenter().reset();
                break;
            case R.id.okKeyPassword:
                ViewUtil.hideKeyboardForView(v);
                // The password is passed exactly as typed, without trimming.
                getPresenter().unlockKey(keyPasswordEditText.getText().toString());
                break;
            case R.id.useKeyPasswordButton:
                showTextPasswordInput();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_key_selector, container, false);
        ButterKnife.bind(this, fragmentView);
        setupViews();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keys are reloaded on each resume whenever a presenter exists.
        if (getPresenter() != null) {
            getPresenter().loadKeys();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops fingerprint listening whenever the screen leaves the foreground.
        fingerprintHelper.cancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The typed password is read before the presenter calls and written back after them. If
        // those calls reach showVerificationKey, which clears the field, the user's input is still
        // kept.
        String savedPassword = keyPasswordEditText.getText().toString();
        getPresenter().loadKeys();
        getPresenter().unlockSelectedKey();
        keyPasswordEditText.setText(savedPassword);
    }
}
