/*
 * Collects the shared settings for importing a key file (name, password with confirmation, key
 * file type, fingerprint protection and whether to delete the original), then opens the import
 * screen for the chosen type. onCreateView binds the views with ButterKnife and attaches
 * listeners. onViewCreated then asks the presenter how the fingerprint row should look, and the
 * presenter answers through showFingerprintState, hideFingerprint or showFingerprintError. onNext,
 * wired to the next button, validates the fields and passes their values to a per-type import
 * fragment through the hosting AddKeyActivity.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.common;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.configuration.KeysConfiguration;
import com.dorvilio.ukey.constants.enums.key.KeyFileType;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.ui.adapters.key.KeyTypesAdapter;
import com.dorvilio.ukey.ui.screens.base.BaseMvpFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.AddKeyActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.multikeys.jks.JksImportFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.key.SimpleKeyImportFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.key6dat.Key6DatImportFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.pem.PemImportFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.pkcs12.Pkcs12ImportFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.zs2.ZS2ImportFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.pgp.PgpFileImportFragment;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.validation.validators.RequiredValidator;
import com.dorvilio.ukey.util.watchers.BaseTextWatcher;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;

public class KeyFileCommonParametersFragment extends BaseMvpFragment<KeyFileCommonParametersView, KeyFileCommonParametersPresenter> implements KeyFileCommonParametersView {

    /**
     * This and the other unmodified view fields are package-private so the binding class in this
     * package can assign them; they stay null until binding runs.
     */
    EditText keyNameEditText;

    TextInputLayout keyNameInputLayout;

    LinearLayout fingerprintWrapper;

    SwitchCompat fingerprintSwitch;

    Spinner keyFileTypeSpinner;

    EditText keyPasswordEditText;

    TextInputLayout keyPasswordInputLayout;

    EditText keyPasswordConfirmEditText;

    TextInputLayout keyPasswordConfirmInputLayout;

    SwitchCompat deleteOriginalSwitch;

    private View rootView;
    private KeyTypesAdapter keyTypesAdapter;

    public static KeyFileCommonParametersFragment newInstance() {
        return new KeyFileCommonParametersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_key_file_common_parameters, container, false);
        // Binding must come before setupViews, which uses the bound fields.
        ButterKnife.bind(this, rootView);

        setupViews();

        return rootView;
    }

    private void setupViews() {
        // Only a change to checked calls the presenter. Worked trace: showFingerprintState checks
        // the switch when READY, so the presenter runs, finds READY and returns.
        // showFingerprintError sets it back to false, and the listener then does nothing, so no
        // loop forms.
        fingerprintSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getPresenter().reportFingerprintError();
            }
        });

        // Each watcher is given the layout whose error state it handles.
        keyNameEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyNameInputLayout));
        keyPasswordEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyPasswordInputLayout));
        // The password field also watches the confirmation layout, so editing either password
        // field reaches the layout where validateInput puts the mismatch error.
        keyPasswordEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyPasswordConfirmInputLayout));
        keyPasswordConfirmEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyPasswordConfirmInputLayout));

        // Every edit pushes the current name to the host; the cast requires this fragment to live
        // inside AddKeyActivity.
        keyNameEditText.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((AddKeyActivity) requireActivity()).setKeyName(s.toString());
            }
        });

        // Spinner items come from the supported key file types, which is why onNext can cast the
        // selected item to KeyFileType.
        keyTypesAdapter = new KeyTypesAdapter(KeysConfiguration.SUPPORTED_KEY_FILE_TYPES, requireContext());
        keyFileTypeSpinner.setAdapter(keyTypesAdapter);
    }

    /**
     * Called from the next button. The keyboard is hidden whether or not validation passes; on
     * success the entered values go unchanged to the import fragment for the selected type.
     */
    public void onNext() {
        ViewUtil.hideKeyboardForActivity(requireActivity());

        if (validateInput()) {
            KeyFileType selectedKeyType = (KeyFileType) keyFileTypeSpinner.getSelectedItem();
            BaseFileKeyImportFragment importFragment = null;
            String keyName = keyNameEditText.getText().toString();
            String keyPassword = keyPasswordEditText.getText().toString();
            boolean isFingerprint = fingerprintSwitch.isChecked();
            boolean isDeleteOriginal = deleteOriginalSwitch.isChecked();

            // Every branch passes the same four values; a type with no case leaves importFragment
            // null.
            switch (selectedKeyType) {
                case PKCS12:
                    importFragment = Pkcs12ImportFragment.newInstance(keyName, keyPassword, isFingerprint, isDeleteOriginal);
                    break;
                case KEY6DAT:
                    importFragment = Key6DatImportFragment.newInstance(keyName, keyPassword, isFingerprint, isDeleteOriginal);
                    break;
                case PEM:
                    importFragment = PemImportFragment.newInstance(keyName, keyPassword, isFingerprint, isDeleteOriginal);
                    break;
                case KEY:
                    importFragment = SimpleKeyImportFragment.newInstance(keyName, keyPassword, isFingerprint, isDeleteOriginal);
                    break;
                case ZS2:
                    importFragment = ZS2ImportFragment.newInstance(keyName, keyPassword, isFingerprint, isDeleteOriginal);
                    break;
                case JKS:
                    importFragment = JksImportFragment.newInstance(keyName, keyPassword, isFingerprint, isDeleteOriginal);
                    break;
                case PGP_FILE:
                    importFragment = PgpFileImportFragment.newInstance(keyName, keyPassword, isFingerprint, isDeleteOriginal);
                    break;
            }

            // The import fragment's class name serves as its tag when the host replaces the
            // current fragment.
            if (importFragment != null) {
                ((AddKeyActivity) requireActivity()).replaceFragment(importFragment, importFragment.getClass().getName());
            } else {
                showMessageResource(R.string.message_function_not_supported);
            }
        }
    }

    /**
     * All three checks always run, so every failing field shows its error at once. Example: an
     * empty name, password "abc" and confirmation "abd" set the name error and the mismatch error
     * and return false. Empty password and confirmation give only the required error, since the
     * two are equal.
     */
    private boolean validateInput() {
        boolean isValid = true;
        String keyPassword = keyPasswordEditText.getText().toString();
        String keyPasswordConfirm = keyPasswordConfirmEditText.getText().toString();
        RequiredValidator requiredValidator = new RequiredValidator();

        if (!requiredValidator.isValid(keyNameEditText.getText().toString())) {
            isValid = false;
            keyNameInputLayout.setError(requiredValidator.getMessage(requireContext()));
        }

        if (!requiredValidator.isValid(keyPassword)) {
            isValid = false;
            keyPasswordInputLayout.setError(requiredValidator.getMessage(requireContext()));
        }

        if (!keyPassword.equals(keyPasswordConfirm)) {
            isValid = false;
            keyPasswordConfirmInputLayout.setError(getString(R.string.error_passwords_not_equal));
        }

        return isValid;
    }

    @Override
    public KeyFileCommonParametersPresenter createPresenter() {
        return new KeyFileCommonParametersPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the fingerprint views the presenter updates are already
        // bound.
        getPresenter().updateFingerprintState();
    }

    /**
     * Show fingerprint state (visibility and enable if possible) on screen
     *
     * @param sensorState state for showing it on the screen
     */
    @Override
    public void showFingerprintState(FingerprintAccessDataManager.SensorState sensorState) {
        // The row is shown whenever hardware exists, but the switch is pre-checked only for READY;
        // in other states it keeps its current value.
        fingerprintWrapper.setVisibility(View.VISIBLE);

        if (sensorState == FingerprintAccessDataManager.SensorState.READY) {
            fingerprintSwitch.setChecked(true);
        }
    }

    /**
     * Show fingerprint enabling error on screen
     */
    @Override
    public void showFingerprintError(int errorMessageId) {
        // Unchecking fires the switch listener with false, which does not call the presenter
        // again.
        fingerprintSwitch.setChecked(false);

        showMessageResource(errorMessageId);
    }

    /**
     * Hide fingerprint wrapper and check off fingerprint switch
     */
    @Override
    public void hideFingerprint() {
        fingerprintWrapper.setVisibility(View.GONE);
        fingerprintSwitch.setChecked(false);
    }
}
