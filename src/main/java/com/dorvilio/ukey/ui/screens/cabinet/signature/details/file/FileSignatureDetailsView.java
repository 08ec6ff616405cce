/*
 * Callbacks through which the presenter drives the file signature details screen: loading, showing
 * the signature, and the outcomes of loading and deleting.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.details.file;

import com.dorvilio.ukey.data.model.signature.file.FileSignature;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface FileSignatureDetailsView extends BaseScreenMvpView {

  void showSignature(FileSignature signature);

  void showLoading();

  void showDeleteError();

  void showDeleteSuccess();

  void showNotFound();

  void showLoadingError();
}
