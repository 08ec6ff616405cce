/*
 * Shows the form for importing a PGP secret key file and forwards user actions to
 * PgpFileImportPresenter, which answers through the PgpFileImportView callbacks. onCreateView
 * inflates and binds the layout, runs readArguments and then reveals the form; onViewCreated then
 * asks the presenter to show any file it already holds. Choosing a file first clears the current
 * choice, then opens a file picker that starts in the previous file's directory, and the picked
 * path comes back through onActivityResult under request code 1004. Import checks that the file
 * password is non-empty before handing the name, passwords and flags to the presenter.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.pgp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.key.KeyFileType;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.AddKeyActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportFragment;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.validation.validators.RequiredValidator;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.io.File;

public class PgpFileImportFragment extends BaseFileKeyImportFragment<PgpFileImportView, PgpFileImportPresenter>
        implements PgpFileImportView {
    /**
     * These view fields are package-private because PgpFileImportFragment_ViewBinding assigns them
     * directly; they are null again after unbind.
     */
    ProgressBar loader;
    LinearLayout root;
    TextView keyFileName;
    EditText keyFilePasswordEditText;
    TextInputLayout keyFilePasswordInputLayout;
    NestedScrollView formWrapper;
    RelativeLayout rootView;

    /**
     * Kept so showForm can build the KeyFileTypeViewHolder from the same inflated hierarchy.
     */
    private View inflatedView;

    /**
     * Options are packed into the fragment arguments by createArguments, so Android restores them
     * when it recreates the fragment.
     */
    public static PgpFileImportFragment newInstance(String keyName,
                                                    String keyImportPassword,
                                                    boolean useFingerprintAsPassword,
                                                    boolean deleteOriginalFile) {
        PgpFileImportFragment fragment = new PgpFileImportFragment();

        Bundle args = BaseFileKeyImportFragment.createArguments(keyName, keyImportPassword,
                useFingerprintAsPassword, deleteOriginalFile);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public PgpFileImportPresenter createPresenter() {
        return new PgpFileImportPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, since the presenter may write the file path
        // into keyFileName straight away.
        getPresenter().onViewReady();
    }

    @Override
    public void showKeyFileNotChosen() {
        keyFileName.setText(getString(R.string.label_key_file_not_chosen));
        // Hiding the password field means no password can be typed until a readable file has been
        // chosen.
        keyFilePasswordInputLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPasswordIncorrect() {
        keyFilePasswordInputLayout.setError(getString(R.string.key_password_incorrect_error));
        // Touch-mode focusability lets requestFocus move the user to the field that now shows the
        // error.
        keyFilePasswordEditText.setFocusableInTouchMode(true);
        keyFilePasswordEditText.requestFocus();
    }

    @Override
    public void showKeyCreated(String keyName) {
        showToast(getString(R.string.key_successfully_created, keyName));

        // Finishing the host activity ends the add-key flow once the key is stored.
        requireActivity().finish();
    }

    @Override
    public void showKeyFileChosen(String filePath) {
        keyFileName.setText(filePath);

        // Clears any password typed for a previously chosen file.
        keyFilePasswordEditText.setText("");
        keyFilePasswordInputLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected KeyFileType getKeyFileType() {
        return KeyFileType.PGP_FILE;
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    /**
     * Returns false and puts the validator's message on the input layout when the password is
     * empty; the presenter never sees an empty password.
     */
    protected boolean validatePassword() {
        String keyFilePassword = keyFilePasswordEditText.getText().toString();

        boolean result = true;

        RequiredValidator requiredValidator = new RequiredValidator();

        if (!requiredValidator.isValid(keyFilePassword)) {
            result = false;
            keyFilePasswordInputLayout.setError(requiredValidator.getMessage(requireContext()));
        }

        return result;
    }

    public void onImportClick() {
        ViewUtil.hideKeyboardForActivity(requireActivity());

        ViewUtil.hideKeyboardForActivity(requireActivity());
        // The presenter then checks the key name and that a file is chosen, so both gates must
        // pass before importing.
        if (validatePassword()) {
            String password = keyFilePasswordEditText.getText().toString();

            getPresenter().importKey(keyName, password, keyImportPassword,
                    useFingerprintAsPassword, deleteOriginalFile);
        }
    }

    public void onSelectKeyFileClick() {
        ViewUtil.hideKeyboardForActivity(requireActivity());

        // The picker is launched only through the permission callback, so it never opens without
        // storage access.
        withStoragePermission(this::launchFilePicker);
    }

    private void launchFilePicker() {
        // Remember the last directory before the chosen key file is cleared
        final String lastFilePath = getPresenter().getKeyFileDirectory();

        // Clearing here means a cancelled picker leaves the screen in the "not chosen" state with
        // the password field hidden.
        getPresenter().onKeyFileSelected((Uri) null);

        MaterialFilePicker materialFilePicker = new MaterialFilePicker();
        materialFilePicker.withPath(lastFilePath);
        materialFilePicker.withSupportFragment(this);
        // The filter comes from KeyFileType.PGP_FILE, so only matching file names are offered.
        materialFilePicker.withFilter(getKeyFileType().getFileFilterPattern());
        // Must match the request code checked in onActivityResult, or the picked file is ignored.
        materialFilePicker.withRequestCode(1004);
        materialFilePicker.withCloseMenu(true);
        materialFilePicker.withTitle((CharSequence) getString(R.string.label_choose_key_file));
        materialFilePicker.start();
    }

    private void showForm() {
        // Binds the header that shows which key file type is being imported.
        keyFileTypeViewHolder = new KeyFileTypeViewHolder(inflatedView);
        keyFileTypeViewHolder.bind(getKeyFileType());

        ((AddKeyActivity) requireActivity()).setKeyName(keyName);
        // Swaps the loader for the form once it is ready.
        loader.setVisibility(View.GONE);
        formWrapper.setVisibility(View.VISIBLE);
    }

    private void onKeyFileChosen(String filePath) {
        // A null path is ignored, leaving the selection cleared by launchFilePicker.
        if (filePath != null) {
            // The file URI is resolved back to a path by the presenter, which then checks the file
            // exists and is readable.
            Uri keyFileUri = Uri.fromFile(new File(filePath));

            Log.logVerbose(String.format("Chosen key file with path %s", filePath));

            getPresenter().onKeyFileSelected(keyFileUri);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or other results are ignored, so the cleared state remains.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            onKeyFileChosen(data.getStringExtra(FilePickerActivity.RESULT_FILE_PATH));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        inflatedView = inflater.inflate(R.layout.fragment_import_pgp_key, container, false);
        ButterKnife.bind(this, inflatedView);

        // Runs before showForm because showForm passes keyName to AddKeyActivity.
        readArguments();

        showForm();

        return inflatedView;
    }
}
