/*
 * Shows the form for importing a key from a JKS file and passes user actions to
 * JksImportPresenter, which holds the chosen key file and certificate list and calls back through
 * the JksImportView methods. onCreateView binds the views, reads the arguments and sets up the
 * form. onViewCreated then asks the presenter to redraw any key file and certificates it still
 * holds and to load CA providers. Picking a key or certificate file opens a file picker, and its
 * result comes back in onActivityResult, routed by request code. The alias section stays hidden
 * until the presenter delivers aliases read from the chosen file, and a successful import closes
 * the activity.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.multikeys.jks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.key.KeyFileType;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.ui.adapters.base.SpinnerEntityWithNameAdapter;
import com.dorvilio.ukey.ui.adapters.base.SpinnerSimpleAdapter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.AddKeyActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportFragment;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.validation.validators.RequiredValidator;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public class JksImportFragment
        extends BaseFileKeyImportFragment<JksImportView, JksImportPresenter>
        implements JksImportView {

    /**
     * Root view returned by the inflater; initViews builds the key-type holder from it rather than
     * from a bound field.
     */
    private View inflatedView;

    @BindView(R.id.rootView)
    protected RelativeLayout rootView;

    @BindView(R.id.loader)
    ProgressBar loader;

    @BindView(R.id.caProvidersSpinner)
    AppCompatSpinner caProvidersSpinner;

    @BindView(R.id.keyFileName)
    TextView keyFileName;

    @BindView(R.id.keyFilePasswordEditText)
    EditText keyFilePasswordEditText;

    @BindView(R.id.keyFilePasswordInputLayout)
    TextInputLayout keyFilePasswordInputLayout;

    @BindView(R.id.selectKeyFileButton)
    Button selectKeyFileButton;

    @BindView(R.id.aliasesNote)
    TextView aliasesNote;

    @BindView(R.id.keyAliasesSpinner)
    AppCompatSpinner keyAliasesSpinner;

    @BindView(R.id.keyAliasPasswordEditText)
    EditText keyAliasPasswordEditText;

    @BindView(R.id.keyAliasPasswordInputLayout)
    TextInputLayout keyAliasPasswordInputLayout;

    @BindView(R.id.keyAliasWrapper)
    LinearLayout keyAliasWrapper;

    @BindView(R.id.importButton)
    FloatingActionButton importButton;

    @BindView(R.id.formWrapper)
    NestedScrollView formWrapper;

    @BindView(R.id.selectedCertificatesWrapper)
    protected LinearLayout selectedCertificatesWrapper;


    public static JksImportFragment newInstance(String keyName,
                                                String keyImportPassword,
                                                boolean useFingerprintAsPassword,
                                                boolean deleteOriginalFile) {
        JksImportFragment fragment = new JksImportFragment();

        fragment.setArguments(createArguments(keyName, keyImportPassword,
                useFingerprintAsPassword, deleteOriginalFile));

        return fragment;
    }

    @Override
    public void showKeyFileReset() {
        keyFileName.setText(getString(R.string.label_key_file_not_chosen));
        // Hides the alias spinner and alias password together until showKeyAliases reveals them
        // again for a newly read file.
        keyAliasWrapper.setVisibility(View.GONE);
    }

    @Override
    public void showCaProviders(List<CAProvider> caProviders) {
        SpinnerEntityWithNameAdapter adapter =
                new SpinnerEntityWithNameAdapter(caProviders, requireContext());
        caProvidersSpinner.setAdapter(adapter);
    }

    @Override
    public void setLoading(boolean loading) {
        // Loader and form are shown one at a time, so the form cannot be touched while CA
        // providers load.
        if (loading) {
            loader.setVisibility(View.VISIBLE);
            this.formWrapper.setVisibility(View.GONE);
        } else {
            loader.setVisibility(View.GONE);
            this.formWrapper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public JksImportPresenter createPresenter() {
        return new JksImportPresenter();
    }

    @Override
    protected KeyFileType getKeyFileType() {
        return KeyFileType.JKS;
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    /**
     * Runs from onCreateView after ButterKnife binding and readArguments, so bound views and
     * keyName are already set. Only the alias password is collected on this form, so the key-file
     * password field is hidden. The watcher is tied to the alias password layout, whose error
     * validateAliasPassword and showPasswordIncorrect set.
     */
    protected void initViews() {
        keyFileTypeViewHolder = new KeyFileTypeViewHolder(inflatedView);
        keyFileTypeViewHolder.bind(getKeyFileType());

        ((AddKeyActivity)requireActivity()).setKeyName(this.keyName);
        this.keyFilePasswordInputLayout.setVisibility(View.GONE);

        this.keyAliasPasswordEditText.addTextChangedListener(
                new ErrorTextLayoutWatcher(this.keyAliasPasswordInputLayout));
    }

    /**
     * Starts in the folder of the last added certificate and falls back to the key file's folder;
     * path is null when neither is known. The filter needs at least one character before a final
     * .cer, .crt or .pem, so "a.pem" passes but ".pem" and "a.PEM" do not. Request code 1008
     * routes the result to addCertificate.
     */
    private void pickCertificateFile() {
        String path = getPresenter().getCertificateDirectory();
        if (path == null) {
            path = getPresenter().getKeyFileDirectory();
        }

        new MaterialFilePicker()
                .withPath(path)
                .withSupportFragment(this)
                .withFilter(Pattern.compile(".{1,}[.](cer|crt|pem)$"))
                .withRequestCode(1008)
                .withCloseMenu(true)
                .withTitle(getString(R.string.label_choose_certificate_file))
                .start();
    }

    /**
     * Clears the presenter's key file before the picker opens, so the alias section hides and a
     * cancelled pick leaves no file chosen. Request code 1004 routes the result to setKeyFilePath.
     */
    private void pickKeyFile() {
        getPresenter().setKeyFilePath(null);

        String path = getPresenter().getKeyFileDirectory();
        if (path == null) {
            path = getPresenter().getCertificateDirectory();
        }

        new MaterialFilePicker()
                .withPath(path)
                .withSupportFragment(this)
                .withFilter(Pattern.compile(this.getKeyFileType().getFileFilterRegExp()))
                .withRequestCode(1004)
                .withCloseMenu(true)
                .withTitle(getString(R.string.label_choose_key_file))
                .start();
    }

    /**
     * Only checks that the alias password is non-empty; the key name and key file are checked by
     * the presenter in importKey.
     */
    private boolean validateAliasPassword() {
        RequiredValidator validator = new RequiredValidator();
        boolean valid = validator.isValid(this.keyAliasPasswordEditText.getText().toString());

        if (!valid) {
            keyAliasPasswordInputLayout.setError(validator.getMessage(requireContext()));
        }

        return valid;
    }

    @Override
    public void showPasswordIncorrect() {
        this.keyAliasPasswordInputLayout
                .setError(getString(R.string.key_password_incorrect_error));

        // Focusable-in-touch-mode is set first so that requestFocus can move focus to the field
        // while the device is in touch mode.
        this.keyAliasPasswordEditText.setFocusableInTouchMode(true);
        this.keyAliasPasswordEditText.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes match those set in pickKeyFile and pickCertificateFile; cancelled picks
        // and unknown codes change nothing.
        switch (requestCode) {
            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    String filePath = data.getStringExtra(FilePickerActivity.RESULT_FILE_PATH);
                    getPresenter().setKeyFilePath(filePath);
                }
                break;

            case 1008:
                if (resultCode == Activity.RESULT_OK) {
                    String filePath = data.getStringExtra(FilePickerActivity.RESULT_FILE_PATH);
                    getPresenter().addCertificate(filePath);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before readArguments and initViews because initViews touches bound
        // fields and keyName.
        this.inflatedView = inflater.inflate(R.layout.fragment_import_jks_key, container, false);

        ButterKnife.bind(this, inflatedView);
        readArguments();
        initViews();

        return inflatedView;
    }

    @OnClick(R.id.importButton)
    public void onImportClick() {
        ViewUtil.hideKeyboardForActivity(requireActivity());

        boolean valid = validateAliasPassword();
        if (valid) {
            // Spinner items are cast to what their adapters were given: CAProvider objects from
            // showCaProviders and String aliases from showKeyAliases.
            CAProvider caProvider = (CAProvider)this.caProvidersSpinner.getSelectedItem();
            String keyAlias = (String)this.keyAliasesSpinner.getSelectedItem();
            String keyAliasPassword = this.keyAliasPasswordEditText.getText().toString();

            getPresenter().importKey(keyName, caProvider, keyAlias, keyAliasPassword,
                    keyImportPassword, useFingerprintAsPassword, deleteOriginalFile);
        }
    }

    @OnClick(R.id.selectCertificateButton)
    public void onSelectCertificateClick() {
        ViewUtil.hideKeyboardForActivity(requireActivity());
        withStoragePermission(() -> {
            pickCertificateFile();
        });
    }

    @OnClick(R.id.selectKeyFileButton)
    public void onSelectKeyFileClick() {
        ViewUtil.hideKeyboardForActivity(requireActivity());
        withStoragePermission(() -> {
            pickKeyFile();
        });
    }

    @Override
    public void showCertificates(List<File> certificates) {
        // The list is rebuilt from scratch on each call. Each item's remove action passes its own
        // File to the presenter, which calls back here with the shortened list.
        selectedCertificatesWrapper.removeAllViews();

        if (!Util.isListEmpty(certificates)) {
            for (File certificate : certificates) {
                View fileView = createFileItemView(certificate, selectedCertificatesWrapper,
                        view -> {
                    getPresenter().removeCertificate(certificate);
                        });

                selectedCertificatesWrapper.addView(fileView);
            }
        }
    }

    @Override
    public void showKeyCreated(String keyName) {
        showToast(getString(R.string.key_successfully_created, keyName));
        // Finishing the activity ends the add-key flow once the key has been saved.
        requireActivity().finish();
    }

    @Override
    public void showKeyFileName(String keyFilePath) {
        this.keyFileName.setText(keyFilePath);
    }

    @Override
    public void showKeyAliases(List<String> aliases) {
        SpinnerSimpleAdapter adapter = new SpinnerSimpleAdapter(aliases, requireContext());
        this.keyAliasesSpinner.setAdapter(adapter);

        // amount both selects the plural form and fills the count in the text; for example, 3
        // aliases picks the plural form with "3" inserted.
        int amount = aliases.size();
        String notePattern = getResources().getQuantityString(
                R.plurals.key_import_aliases_note, amount, amount);
        this.aliasesNote.setText(notePattern);
        // Clears any password typed for a previous file's alias before the section is shown again.
        this.keyAliasPasswordEditText.setText("");

        this.keyAliasWrapper.setVisibility(View.VISIBLE);
        this.importButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // restoreState comes first, so a key file and certificates still held by the presenter
        // reappear. Providers are fetched next, which hides the form until they load.
        getPresenter().restoreState();

        getPresenter().fetchCaProviders();
    }
}
