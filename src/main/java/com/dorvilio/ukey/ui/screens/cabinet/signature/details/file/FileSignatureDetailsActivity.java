/*
 * Shows one file signature. The presenter loads it by the id passed through newIntent, and its
 * view callbacks fill the toolbar, the requester panel, the key block and two file lists. onCreate
 * must inflate the layout and bind the view fields before setupViews builds the adapters, and only
 * then ask the presenter to load. Tapping a file opens a download dialog, flagged as payload for
 * request files and not for signature files. The delete menu item asks for confirmation before the
 * presenter deletes, and the failure paths either finish the screen or offer a retry snackbar.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.details.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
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

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.ModelStatus;
import com.dorvilio.ukey.constants.enums.key.KeyModelStatus;
import com.dorvilio.ukey.data.model.file.RemoteFileData;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.request.RequestInitiator;
import com.dorvilio.ukey.data.model.signature.SignatureKeyDetails;
import com.dorvilio.ukey.data.model.signature.file.FileSignature;
import com.dorvilio.ukey.ui.adapters.files.RemoteFilesAdapter;
import com.dorvilio.ukey.ui.dialogs.download.DownloadFileDialog;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.ui.views.request.RequestInitiatorView;
import com.dorvilio.ukey.util.DateFormatter;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;

import java.util.List;

public class FileSignatureDetailsActivity extends BaseMvpActivity<FileSignatureDetailsView,
    FileSignatureDetailsPresenter> implements FileSignatureDetailsView {

  /**
   * Extra key shared by newIntent, which writes the id, and onCreate, which reads it back with
   * getStringExtra; without the extra, signatureId is null.
   */
  private static final String EXTRA_SIGNATURE_ID = "signature_id";

  /**
   * View fields are package-private and have no initializers because
   * FileSignatureDetailsActivity_ViewBinding, in the same package, assigns them when
   * ButterKnife.bind runs in onCreate.
   */
  Toolbar toolbar;

  KeyIconView keyIcon;

  TextView keyName;

  TextView keyStatus;

  TextView keyId;

  TextView certificateSerialNumber;

  LinearLayout certificateSerialNumberWrapper;

  LinearLayout keyWrapper;

  NestedScrollView wrapper;

  ProgressBar loader;

  CoordinatorLayout rootLayout;

  RecyclerView signatureFilesRecyclerView;

  RecyclerView requestFilesRecyclerView;

  RequestInitiatorView requestInitiatorView;

  /**
   * Kept from the intent so the retry action in showLoadingError reloads the same signature.
   */
  private String signatureId;
  /**
   * Both adapters are created in setupViews, and their click listeners read the tapped item back
   * from these fields.
   */
  private RemoteFilesAdapter requestFilesAdapter;
  private RemoteFilesAdapter signatureFilesAdapter;

  public static Intent newIntent(Context context, String signatureId) {
    Intent intent = new Intent(context, FileSignatureDetailsActivity.class);
    intent.putExtra(EXTRA_SIGNATURE_ID, signatureId);
    return intent;
  }

  /**
   * isPayload is true for a file from the request payload and false for a signature file.
   */
  private void showDownloadDialog(RemoteFileData file, boolean isPayload) {
    DownloadFileDialog dialog = DownloadFileDialog.newInstance(file, isPayload);
    dialog.show(getSupportFragmentManager(), null);
  }

  /**
   * Hides the initiator panel when either the request or its initiator is null, so no empty panel
   * is shown.
   */
  private void bindRequest(CommonRequest request) {
    if (request != null && request.getRequestInitiator() != null) {
      requestInitiatorView.setVisibility(View.VISIBLE);
      RequestInitiator requestInitiator = request.getRequestInitiator();
      requestInitiatorView.setInitiator(
          requestInitiator.getName(), request.getModule(), request.getDescription(),
          requestInitiator.getLogoPath(), requestInitiator.getLogoDrawable());
    } else {
      requestInitiatorView.setVisibility(View.GONE);
    }
  }

  /**
   * Expects a non-null detail. A null key hides the whole key block, serial number included.
   * Otherwise the serial row shows only for a non-empty number, and the status badge shows only
   * for a key marked DELETED, with the ModelStatus.DELETED label on a red rounded background.
   */
  private void bindKeyDetails(SignatureKeyDetails detail) {
    Key key = detail.getKey();
    if (key == null) {
      keyWrapper.setVisibility(View.GONE);
    } else {
      keyWrapper.setVisibility(View.VISIBLE);
      keyIcon.setFromKey(key);
      keyName.setText(key.getName());
      keyId.setText(key.getKeyId());
      String certSerialNumber = detail.getCertificateSerialNumber();
      if (Util.isStringEmpty(certSerialNumber)) {
        certificateSerialNumberWrapper.setVisibility(View.GONE);
      } else {
        certificateSerialNumber.setText(certSerialNumber);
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
   * Request files come from the payload nested in the signature's file signatures, and signature
   * files come from the file signatures themselves; each call hands both adapters their full
   * lists.
   */
  private void bindFiles(FileSignature signature) {
    List<RemoteFileData> files = signature.getFileSignatures().getFilePayload().getAsRemoteFiles();
    requestFilesAdapter.replaceItems(files);
    List<RemoteFileData> signatureFiles = signature.getFileSignatures().getAsRemoteFiles();
    signatureFilesAdapter.replaceItems(signatureFiles);
  }

  private void setupViews() {
    setupToolbar(toolbar, getString(R.string.signature_file_details_title));
    // Adapters start with null items and are filled later by bindFiles. The lambdas read the
    // adapter field only when clicked, which is after the assignment.
    requestFilesAdapter = new RemoteFilesAdapter(null,
        (view, position) -> showDownloadDialog(requestFilesAdapter.getItem(position), true));
    requestFilesRecyclerView.setAdapter(requestFilesAdapter);
    // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView and not on
    // its own.
    requestFilesRecyclerView.setNestedScrollingEnabled(false);

    signatureFilesAdapter = new RemoteFilesAdapter(null,
        (view, position) -> showDownloadDialog(signatureFilesAdapter.getItem(position), false));
    signatureFilesRecyclerView.setAdapter(signatureFilesAdapter);
    signatureFilesRecyclerView.setNestedScrollingEnabled(false);
  }

  /**
   * The presenter's delete call is made only from the confirmation callback.
   */
  private void confirmDelete() {
    DialogFactory.createYesNoDialog(this,
        getString(R.string.sign_details_delete_title),
        getString(R.string.sign_details_delete_message),
        (dialogInterface, i) -> {
          getPresenter().deleteSignature();
        }).show();
  }

  // FileSignatureDetailsView

  @Override
  public void showSignature(FileSignature signature) {
    // The subtitle shows the creation date; for a deleted signature the title is then replaced
    // with the deleted title.
    toolbar.setSubtitle(DateFormatter.formatDateTime(signature.getCreateDate()));

    if (signature.getModelStatus() == ModelStatus.DELETED) {
      setupToolbar(toolbar, getString(R.string.sign_details_deleted_title));
    }

    bindRequest(signature.getRequest());

    bindKeyDetails(signature.getKeyDetails());

    bindFiles(signature);

    // Content is revealed only after all binding is done, so a partly bound screen is not shown.
    loader.setVisibility(View.GONE);
    wrapper.setVisibility(View.VISIBLE);
  }

  @Override
  public void showLoading() {
    wrapper.setVisibility(View.GONE);
    loader.setVisibility(View.VISIBLE);
  }

  @Override
  public void showDeleteError() {
    showToastResource(R.string.sign_details_delete_error);
  }

  @Override
  public void showDeleteSuccess() {
    showMessageResource(R.string.sign_details_delete_success);
    finish();
  }

  @Override
  public void showNotFound() {
    showToastResource(R.string.signs_details_not_found);
    finish();
  }

  // -----------------------------------------------------------------------------------------
  // LIFECYCLE
  // -----------------------------------------------------------------------------------------

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, and bind must run before setupViews, which
    // uses the bound toolbar and recycler views.
    setContentView(R.layout.activity_file_signature_details);
    ButterKnife.bind(this);

    signatureId = getIntent().getStringExtra(EXTRA_SIGNATURE_ID);

    setupViews();

    // false forces a fresh fetch instead of reusing a signature held by the presenter.
    getPresenter().loadDetails(signatureId, false);
  }

  @Override
  public FileSignatureDetailsPresenter createPresenter() {
    return new FileSignatureDetailsPresenter();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.sign_details_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The delete item is handled and consumed here; any other item goes to the superclass.
      case R.id.action_delete:
        confirmDelete();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void showLoadingError() {
    // The loader is hidden but the content stays hidden, leaving only the indefinite snackbar. Its
    // retry reloads with cacheable false, which shows the loader again through showLoading.
    loader.setVisibility(View.GONE);
    View.OnClickListener listener = view -> getPresenter().loadDetails(signatureId, false);
    Snackbar snackbar =
        SnackbarFactory.makeTypedActionSnackbar(this, getString(R.string.signature_loading_error),
            SnackbarFactory.MessageType.ERROR, rootLayout, getString(R.string.button_retry), listener,
            Snackbar.LENGTH_INDEFINITE);
    snackbar.show();
  }
}
