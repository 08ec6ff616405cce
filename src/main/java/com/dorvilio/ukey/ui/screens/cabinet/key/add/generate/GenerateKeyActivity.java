/*
 * Screen where the user enters a key name, password, key type and length, signature algorithm,
 * certificate validity dates and subject fields, then asks GenerateKeyPresenter to generate the
 * key. onCreate binds views, makes sure keyParams exists, installs spinners, date pickers and
 * watchers, and asks the presenter about fingerprint support; onStart asks for the profile while
 * the common name is empty. The presenter calls back through the GenerateKeyView methods to show
 * the profile, the fingerprint state, loading and errors. On the generate button, input is
 * validated, copied from the views into the shared keyParams object and handed to the presenter
 * with the fingerprint switch state; onKeyGenerated closes the screen.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.generate;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.algorithm.KeyAlgorithm;
import com.dorvilio.ukey.constants.enums.algorithm.SignatureAlgorithm;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.model.key.generation.CertificateGenerationParameters;
import com.dorvilio.ukey.data.model.key.generation.CertificateX500Name;
import com.dorvilio.ukey.data.model.key.generation.KeyGenerationParameters;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.ui.adapters.base.SpinnerEntityWithNameAdapter;
import com.dorvilio.ukey.ui.adapters.base.SpinnerObjectAdapter;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.util.DateFormatter;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.validation.validators.RequiredValidator;
import com.dorvilio.ukey.util.watchers.BaseTextWatcher;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;

import icepick.State;

import java.util.Calendar;

public class GenerateKeyActivity extends BaseMvpActivity<GenerateKeyView, GenerateKeyPresenter> implements GenerateKeyView {

    /**
     * View fields are assigned by GenerateKeyActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and set back to null by its unbind; they are package-private so that class can
     * write them.
     */
    Toolbar toolbar;
    CoordinatorLayout rootLayout;
    ScrollView scrollView;
    KeyIconView keyIconView;
    EditText keyNameEditText;
    TextInputLayout keyNameInputLayout;
    EditText keyPasswordEditText;
    TextInputLayout keyPasswordInputLayout;
    EditText keyPasswordConfirmEditText;
    TextInputLayout keyPasswordConfirmInputLayout;
    TextView keyTitle;
    Spinner keyTypeSpinner;
    Spinner keyLengthSpinner;
    TextView certificateTitle;
    Spinner signatureAlgorithmSpinner;
    EditText certificateValidFromEditText;
    TextInputLayout certificateValidFromInputLayout;
    EditText certificateValidToEditText;
    TextInputLayout certificateValidToInputLayout;
    TextView certificateSubjectTitle;
    EditText certificateCommonNameEditText;
    TextInputLayout certificateCommonNameInputLayout;
    EditText certificateOrganizationEditText;
    TextInputLayout certificateOrganizationInputLayout;
    EditText certificateDepartmentEditText;
    TextInputLayout certificateDepartmentInputLayout;
    EditText certificateLocationEditText;
    TextInputLayout certificateLocationInputLayout;
    EditText certificateCountryCodeEditText;
    TextInputLayout certificateCountryCodeInputLayout;
    SwitchCompat fingerprintSwitch;
    LinearLayout fingerprintWrapper;

    // saved and restored with the instance state
    @State protected KeyGenerationParameters keyParams;

    /**
     * Created on the first setLoading(true) and reused afterwards; it stays null until then, which
     * setLoading and onDestroy both check.
     */
    private ProgressDialog progressDialog;

    /**
     * Kept as fields after setupSpinners installs them; the spinners read their selections through
     * these adapters.
     */
    private SpinnerObjectAdapter keyLengthAdapter;
    private SpinnerEntityWithNameAdapter keyTypeAdapter;
    private SpinnerEntityWithNameAdapter signatureAlgorithmAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, GenerateKeyActivity.class);
    }

    @Override
    public GenerateKeyPresenter createPresenter() {
        return new GenerateKeyPresenter();
    }

    /**
     * Shown from the snackbar's more action: the dialog body is the snackbar text, a blank line,
     * then the throwable's localized message.
     */
    private void showErrorDialog(String errorMessage, Throwable e) {
        errorMessage += "\n\n" + e.getLocalizedMessage();

        DialogFactory
                .createInfoDialog(this,
                        getString(R.string.dialog_error_title),
                        errorMessage)
                .show();
    }

    /**
     * Gives missing validity dates defaults of one day before now and one year after now, then
     * shows both dates and opens a DatePickerDialog on tap. Dates that are already present, such
     * as restored ones, are kept. The picker callbacks change the same Calendar objects held in
     * the certificate parameters, so fillKeyParams does not need to copy dates from the text
     * fields.
     */
    private void setupDatePickers() {
        CertificateGenerationParameters params = keyParams.getCertificateParameters();
        if (params.getValidFrom() == null) {
            Calendar validFromCalendar = Calendar.getInstance();
            validFromCalendar.add(Calendar.DAY_OF_MONTH, -1);
            params.setValidFrom(validFromCalendar);
        }
        if (params.getValidTo() == null) {
            Calendar validToCalendar = Calendar.getInstance();
            validToCalendar.add(Calendar.YEAR, 1);
            params.setValidTo(validToCalendar);
        }

        certificateValidFromEditText.setText(DateFormatter.formatDate(params.getValidFrom()));
        certificateValidToEditText.setText(DateFormatter.formatDate(params.getValidTo()));

        // Each tap builds a new dialog seeded from the stored Calendar, so it opens on the last
        // chosen date. Calendar months and the picker's month are both zero-based, so the value
        // passes through unchanged.
        certificateValidFromEditText.setOnClickListener((v) ->
                new DatePickerDialog(
                        this,
                        (view, year, month, dayOfMonth) -> {
                            // Only year, month and day are replaced, in both pickers; the time of
                            // day stays, e.g. a default created at 14:30 still holds 14:30 after a
                            // new day is picked.
                            Calendar validFromCalendar = params.getValidFrom();
                            validFromCalendar.set(Calendar.YEAR, year);
                            validFromCalendar.set(Calendar.MONTH, month);
                            validFromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            certificateValidFromEditText.setText(DateFormatter.formatDate(validFromCalendar));
                        },
                        keyParams.getCertificateParameters().getValidFrom().get(Calendar.YEAR),
                        keyParams.getCertificateParameters().getValidFrom().get(Calendar.MONTH),
                        keyParams.getCertificateParameters().getValidFrom().get(Calendar.DAY_OF_MONTH)
                ).show());

        certificateValidToEditText.setOnClickListener((v) ->
                new DatePickerDialog(
                        this,
                        (view, year, month, dayOfMonth) -> {
                            Calendar validToCalendar = params.getValidTo();
                            validToCalendar.set(Calendar.YEAR, year);
                            validToCalendar.set(Calendar.MONTH, month);
                            validToCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            certificateValidToEditText.setText(DateFormatter.formatDate(validToCalendar));
                        },
                        keyParams.getCertificateParameters().getValidTo().get(Calendar.YEAR),
                        keyParams.getCertificateParameters().getValidTo().get(Calendar.MONTH),
                        keyParams.getCertificateParameters().getValidTo().get(Calendar.DAY_OF_MONTH)
                ).show());
    }

    /**
     * Runs from onStart, so each return to the screen asks again, but only while the common name
     * field is still empty.
     */
    private void loadProfileIfEmpty() {
        if (certificateCommonNameEditText.getText().length() == 0) {
            getPresenter().loadProfile();
        }
    }

    /**
     * Copies the view values into keyParams and relies on initKeyParams having created the
     * certificate parameters and subject. The key length spinner holds strings from
     * R.array.keyLength that Integer.valueOf parses, so each entry must be a decimal integer or
     * this throws NumberFormatException. The signature algorithm is stored as its name string, not
     * as the enum value.
     */
    private void fillKeyParams() {
        keyParams.setName(keyNameEditText.getText().toString());
        keyParams.setPassword(keyPasswordEditText.getText().toString());
        keyParams.setAlgorithm((KeyAlgorithm) keyTypeSpinner.getSelectedItem());
        keyParams.setLength(Integer.valueOf((String) keyLengthSpinner.getSelectedItem()));

        CertificateGenerationParameters params = keyParams.getCertificateParameters();
        params.setSignatureAlgorithm(
                ((SignatureAlgorithm) signatureAlgorithmSpinner.getSelectedItem()).getName());

        CertificateX500Name subject = params.getSubject();
        subject.setCommonName(certificateCommonNameEditText.getText().toString());
        subject.setOrganization(certificateOrganizationEditText.getText().toString());
        subject.setDepartment(certificateDepartmentEditText.getText().toString());
        subject.setLocation(certificateLocationEditText.getText().toString());
        subject.setCountryCode(certificateCountryCodeEditText.getText().toString());
    }

    /**
     * Creates params instance if activity was created without saved state
     */
    private void initKeyParams() {
        // Nothing happens when keyParams is already set. Otherwise the whole chain of keyParams,
        // certificate parameters and subject is built, because setupDatePickers and fillKeyParams
        // dereference every level without null checks.
        if (keyParams == null) {
            CertificateX500Name subject = new CertificateX500Name();
            CertificateGenerationParameters params = new CertificateGenerationParameters();
            params.setSubject(subject);

            keyParams = new KeyGenerationParameters();
            keyParams.setCertificateParameters(params);
        }
    }

    /**
     * Key types and signature algorithms come from the enum values and key lengths from a string
     * array resource; fillKeyParams later casts the selections to those item types.
     */
    private void setupSpinners() {
        keyTypeAdapter = new SpinnerEntityWithNameAdapter(KeyAlgorithm.values(), this);
        keyTypeSpinner.setAdapter(keyTypeAdapter);

        keyLengthAdapter = new SpinnerObjectAdapter(getResources().getStringArray(R.array.keyLength), this);
        keyLengthSpinner.setAdapter(keyLengthAdapter);

        signatureAlgorithmAdapter = new SpinnerEntityWithNameAdapter(SignatureAlgorithm.values(), this);
        signatureAlgorithmSpinner.setAdapter(signatureAlgorithmAdapter);
    }

    /**
     * Must run after the views are bound and after initKeyParams, because setupDatePickers reads
     * keyParams and every step touches bound views.
     */
    private void setupListeners() {
        setupToolbar(toolbar, getString(R.string.label_generate_key));

        setupSpinners();
        setupDatePickers();

        // Turning the switch on, whether by the user or by showFingerprintState, calls the
        // presenter's showFingerprintError; turning it off does nothing here.
        fingerprintSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getPresenter().showFingerprintError();
            }
        });

        // Keeps the key icon's name in step with the key name field on every edit.
        keyNameEditText.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                keyIconView.setKeyName(s.toString());
            }
        });

        keyNameEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyNameInputLayout));
        keyPasswordEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyPasswordInputLayout));
        keyPasswordConfirmEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyPasswordConfirmInputLayout));

        // One watcher on both password fields rechecks equality whichever field is edited, and
        // always writes to the confirm layout. With password abc, typing ab in confirm shows the
        // mismatch error, and adding c clears it.
        BaseTextWatcher passwordsWatcher = new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (keyPasswordConfirmEditText.getText().toString().equals(keyPasswordEditText.getText().toString())) {
                    keyPasswordConfirmInputLayout.setError(null);
                } else {
                    keyPasswordConfirmInputLayout.setError(getString(R.string.error_passwords_not_equal));
                }
            }
        };
        keyPasswordEditText.addTextChangedListener(passwordsWatcher);
        keyPasswordConfirmEditText.addTextChangedListener(passwordsWatcher);
    }

    /**
     * Runs every check without returning early, so each failing field shows its error, but scrolls
     * only to the first failure, since validation is still true only until then. For example, with
     * a name, an empty password and a non-empty confirm, the view scrolls to the password, and the
     * mismatch error is set without scrolling. Two empty passwords count as equal, so only the
     * required error appears.
     */
    private boolean validateInput() {
        boolean validation = true;

        RequiredValidator requiredValidator = new RequiredValidator();
        if (!requiredValidator.isValid(keyNameEditText.getText().toString())) {
            keyNameInputLayout.setError(requiredValidator.getMessage(this));
            ViewUtil.scrollToView(scrollView, keyNameInputLayout);
            validation = false;
        }
        if (!requiredValidator.isValid(keyPasswordEditText.getText().toString())) {
            keyPasswordInputLayout.setError(requiredValidator.getMessage(this));
            if (validation) {
                ViewUtil.scrollToView(scrollView, keyPasswordInputLayout);
            }
            validation = false;
        }
        if (!keyPasswordEditText.getText().toString().equals(keyPasswordConfirmEditText.getText().toString())) {
            keyPasswordConfirmInputLayout.setError(getString(R.string.error_passwords_not_equal));
            if (validation) {
                ViewUtil.scrollToView(scrollView, keyPasswordConfirmInputLayout);
            }
            validation = false;
        }

        return validation;
    }

    /**
     * Reveals the fingerprint section for any reported state but turns the switch on only for
     * READY; because the switch listener is already installed, turning it on also reaches
     * showFingerprintError.
     */
    @Override
    public void showFingerprintState(FingerprintAccessDataManager.SensorState state) {
        fingerprintWrapper.setVisibility(View.VISIBLE);
        if (state == FingerprintAccessDataManager.SensorState.READY) {
            fingerprintSwitch.setChecked(true);
        }
    }

    /**
     * When a throwable is given, the snackbar gets a red more action that opens showErrorDialog;
     * without one it shows only the white text.
     */
    public void showSnackbar(String text, Throwable e) {
        Snackbar snackbar = Snackbar.make(rootLayout, text, Snackbar.LENGTH_LONG);

        if (e != null) {
            snackbar.setAction(R.string.button_more, (v) -> showErrorDialog(text, e))
                    .setActionTextColor(getResources().getColor(R.color.red));
        }

        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text))
                .setTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    @Override
    public void showError(int messageId, Throwable e) {
        showSnackbar(getString(messageId), e);
    }

    /**
     * Fills the common name from the profile only while the field is empty, so a name typed before
     * the profile arrived is not overwritten.
     */
    @Override
    public void showProfile(Profile profile) {
        if (certificateCommonNameEditText.getText().length() == 0) {
            certificateCommonNameEditText.setText(profile.getFullName());
        }
    }

    /**
     * Unchecks the fingerprint switch before the toast, so a later generate request passes false
     * for fingerprint use.
     */
    @Override
    public void showErrorMessage(int messageId) {
        fingerprintSwitch.setChecked(false);
        showToastResource(messageId);
    }

    /**
     * Repeated true calls reuse one dialog; a false call before any true call does nothing.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            if (progressDialog == null) {
                progressDialog = DialogFactory.createProgressDialog(this, null, R.string.key_generate_loader);
            }

            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Unchecking keeps onGenerateClick from sending true for a hidden switch.
     */
    @Override
    public void hideFingerprintWrapper() {
        fingerprintWrapper.setVisibility(View.GONE);
        fingerprintSwitch.setChecked(false);
    }

    /**
     * Order matters: views are bound before initKeyParams and setupListeners use them, and the
     * fingerprint check comes last, so its callbacks find the switch listener and fingerprint
     * views ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generate_key);
        ButterKnife.bind(this);

        initKeyParams();
        setupListeners();

        getPresenter().checkFingerprintAvailability();
    }

    /**
     * Dismisses a progress dialog that is still showing, so it is not left attached to the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Invoked by the generate button's click listener in GenerateKeyActivity_ViewBinding.
     * keyParams is filled only after validation passes, so a failed check leaves it holding the
     * previous values.
     */
    public void onGenerateClick() {
        ViewUtil.hideKeyboardForActivity(this);

        if (validateInput()) {
            fillKeyParams();

            getPresenter().generateKey(keyParams, fingerprintSwitch.isChecked());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadProfileIfEmpty();
    }

    /**
     * The toast names the key using the text field's current text, then finish closes the screen.
     */
    @Override
    public void onKeyGenerated() {
        Toast.makeText(this, getString(R.string.key_successfully_generated, keyNameEditText.getText()), Toast.LENGTH_SHORT).show();
        finish();
    }
}
