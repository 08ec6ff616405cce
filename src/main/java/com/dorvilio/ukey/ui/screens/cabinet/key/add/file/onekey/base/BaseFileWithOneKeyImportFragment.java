/*
 * Runs the screen for importing one key file, with optional certificate files and a chosen
 * certificate authority provider; each subclass supplies the key file type and its presenter.
 * onCreateView inflates and binds the layout, reads arguments and prepares the form, and
 * onViewCreated then has the presenter redraw saved selections and load providers. Picked files
 * come back through onActivityResult, go to the presenter, and return as showKeyFile or
 * showCertificates calls. The import button checks the password locally and hands every form value
 * to the presenter, which answers through onKeyImported or one of the error callbacks.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSpinner;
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
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.ui.adapters.base.SpinnerEntityWithNameAdapter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.AddKeyActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportFragment;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.validation.validators.RequiredValidator;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public abstract class BaseFileWithOneKeyImportFragment<V extends BaseFileWithOneKeyImportView, P extends BaseFileWithOneKeyImportPresenter<V>>
    extends BaseFileKeyImportFragment<V, P>
    implements BaseFileWithOneKeyImportView {

  /**
   * Request codes that tell the two picker results apart in onActivityResult.
   */
  private static final int KEY_FILE_CHOOSER = 1004;
  private static final int CERTIFICATES_FILE_CHOOSER = 1008;
  /**
   * Extra under which the picker returns the chosen path.
   */
  private static final String RESULT_FILE_PATH = "result_file_path";

  protected RelativeLayout rootView;
  protected AppCompatSpinner caProvidersSpinner;
  protected TextView keyFileName;
  protected EditText keyFilePasswordEditText;
  protected TextInputLayout keyFilePasswordInputLayout;
  protected LinearLayout selectedCertificatesWrapper;
  protected NestedScrollView formWrapper;
  protected ProgressBar loader;

  protected View contentView;

  @Override protected View getRootView() {
    return rootView;
  }

  protected void setUpFileTypeViewHolder() {
    keyFileTypeViewHolder.bind(getKeyFileType());
  }

  /**
   * Needs bound views and contentView, so it runs only after inflation and binding; the holder
   * must exist before setUpFileTypeViewHolder binds it.
   */
  protected void setUpViews() {
    keyFileTypeViewHolder = new KeyFileTypeViewHolder(contentView);
    setUpFileTypeViewHolder();
    ((AddKeyActivity) requireActivity()).setKeyName(keyName);
    keyFilePasswordEditText.addTextChangedListener(
        new ErrorTextLayoutWatcher(keyFilePasswordInputLayout)
    );
  }

  /**
   * On failure the validator's message goes onto the input layout and false is returned; a passing
   * password leaves any earlier error text as it is.
   */
  protected boolean validatePassword() {
    boolean isValid = true;
    String keyPassword = keyFilePasswordEditText.getText().toString();
    RequiredValidator requiredValidator = new RequiredValidator();
    if (!requiredValidator.isValid(keyPassword)) {
      keyFilePasswordInputLayout.setError(requiredValidator.getMessage(requireContext()));
      isValid = false;
    }
    return isValid;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled pickers and unknown request codes fall through with no effect.
    switch (requestCode) {
      case KEY_FILE_CHOOSER:
        if (resultCode == Activity.RESULT_OK) {
          onKeyFilePathChosen(data.getStringExtra(RESULT_FILE_PATH));
        }
        break;
      case CERTIFICATES_FILE_CHOOSER:
        if (resultCode == Activity.RESULT_OK) {
          String currentPath = data.getStringExtra(RESULT_FILE_PATH);
          // The presenter appends the file and redraws the whole certificate list.
          getPresenter().addCertificateFile(currentPath);
        }
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Order matters: binding fills the view fields that setUpViews uses, and readArguments runs
    // before setUpViews, which passes keyName to the activity.
    contentView = inflater.inflate(R.layout.fragment_import_key_from_file_with_one_key, container,
        false);
    ButterKnife.bind(this, contentView);
    readArguments();
    setUpViews();
    return contentView;
  }

  public void onImportClick() {
    ViewUtil.hideKeyboardForActivity(requireActivity());
    // Only the password is checked here; the presenter checks the key name and the chosen file.
    if (validatePassword()) {
      // Spinner returns null when no providers have been loaded yet, and that null is passed on as
      // is.
      CAProvider selectedCAProvider = (CAProvider) caProvidersSpinner.getSelectedItem();
      String keyPassword = keyFilePasswordEditText.getText().toString();
      getPresenter().importKey(
          keyName,
          selectedCAProvider,
          keyPassword,
          keyImportPassword,
          useFingerprintAsPassword,
          deleteOriginalFile
      );
    }
  }

  public void onSelectCertificateClick() {
    ViewUtil.hideKeyboardForActivity(requireActivity());
    withStoragePermission(this::openCertificateFilePicker);
  }

  public void onSelectKeyFileClick() {
    ViewUtil.hideKeyboardForActivity(requireActivity());
    withStoragePermission(this::openKeyFilePicker);
  }

  /**
   * Starts in the folder of the most recently added certificate, else in the key file's folder.
   */
  private void openCertificateFilePicker() {
    String path = getPresenter().getCertificatesDirectory();
    if (path == null) {
      path = getPresenter().getKeyFileDirectory();
    }
    MaterialFilePicker filePicker = new MaterialFilePicker();
    filePicker.withPath(path);
    filePicker.withSupportFragment(this);
    // A name such as root.crt fits, while .crt alone does not, because at least one character must
    // come before the dot.
    filePicker.withFilter(Pattern.compile(".{1,}[.](cer|crt|pem)$"));
    filePicker.withRequestCode(CERTIFICATES_FILE_CHOOSER);
    filePicker.withCloseMenu(true);
    filePicker.withTitle((CharSequence) getString(R.string.label_choose_certificate_file));
    filePicker.start();
  }

  private void openKeyFilePicker() {
    // Dropping the current key file resets the label to "not chosen" and hides the password field
    // until a new pick arrives.
    getPresenter().setKeyFile(null);
    String path = getPresenter().getKeyFileDirectory();
    if (path == null) {
      path = getPresenter().getCertificatesDirectory();
    }
    MaterialFilePicker filePicker = new MaterialFilePicker();
    filePicker.withPath(path);
    filePicker.withSupportFragment(this);
    // The accepted file names depend on the subclass's key file type.
    filePicker.withFilter(Pattern.compile(getKeyFileType().getFileFilterRegExp()));
    filePicker.withRequestCode(KEY_FILE_CHOOSER);
    filePicker.withCloseMenu(true);
    filePicker.withTitle((CharSequence) getString(R.string.label_choose_key_file));
    filePicker.start();
  }

  /**
   * A null path is ignored; otherwise the path becomes a file Uri that the presenter resolves and
   * checks for readability.
   */
  private void onKeyFilePathChosen(String path) {
    if (path != null) {
      Uri fileUri = Uri.fromFile(new File(path));
      Log.logVerbose(String.format("Chosen  key file with path %s", path));
      getPresenter().setKeyFile(fileUri);
    }
  }

  @Override public void showCAProviders(List<CAProvider> providers) {
    SpinnerEntityWithNameAdapter providersAdapter =
        new SpinnerEntityWithNameAdapter(providers, requireContext());
    caProvidersSpinner.setAdapter(providersAdapter);
  }

  /**
   * Loader and form are shown one at a time, never together.
   */
  @Override public void setLoading(boolean isLoad) {
    if (isLoad) {
      loader.setVisibility(View.VISIBLE);
      formWrapper.setVisibility(View.GONE);
    } else {
      loader.setVisibility(View.GONE);
      formWrapper.setVisibility(View.VISIBLE);
    }
  }

  @Override public void showNoKeyFile() {
    keyFileName.setText(getString(R.string.label_key_file_not_chosen));
    keyFilePasswordInputLayout.setVisibility(View.GONE);
  }

  /**
   * Rows are rebuilt from scratch on each call, so the list matches the presenter's; each row's
   * remove action drops that file, which calls back here to redraw.
   */
  @Override public void showCertificates(final List<File> certificatesFiles) {
    selectedCertificatesWrapper.removeAllViews();
    if (!Util.isListEmpty(certificatesFiles)) {
      for (final File file: certificatesFiles) {
        View currentFileItemView = createFileItemView(
            file,
            selectedCertificatesWrapper,
            v -> getPresenter().removeCertificate(file)
        );

        selectedCertificatesWrapper.addView(currentFileItemView);
      }
    }
  }

  @Override public void showKeyPasswordError() {
    keyFilePasswordInputLayout.setError(getString(R.string.key_password_incorrect_error));
    // Makes the field focusable before requesting focus so the cursor lands in the password field.
    keyFilePasswordEditText.setFocusableInTouchMode(true);
    keyFilePasswordEditText.requestFocus();
  }

  @Override public void onKeyImported(String keyName) {
    showToast(getString(R.string.key_successfully_created, keyName));
    // Closes the host activity once the toast is queued.
    requireActivity().finish();
  }

  @Override public void showCAProvidersError() {
     // Retry reruns provider loading; the snackbar stays until acted on or dismissed.
     View.OnClickListener clickListener = view -> getPresenter().loadCAProviders();
     String errorMessage = getString(R.string.key_import_ca_providers_loading_exception);
     SnackbarFactory.makeTypedActionSnackbar(requireContext(),
         errorMessage,
         SnackbarFactory.MessageType.ERROR,
         rootView,
         getString(R.string.button_retry),
         clickListener,
         Snackbar.LENGTH_INDEFINITE).show();
  }

  @Override public void showKeyFile(String fileName) {
    keyFileName.setText(fileName);
    // Clears the password so one typed for an earlier file is not sent with the new one.
    keyFilePasswordEditText.setText("");
    keyFilePasswordInputLayout.setVisibility(View.VISIBLE);
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Saved selections are redrawn first, then providers load with the form hidden behind the
    // loader.
    getPresenter().restoreView();
    getPresenter().loadCAProviders();
  }
}
