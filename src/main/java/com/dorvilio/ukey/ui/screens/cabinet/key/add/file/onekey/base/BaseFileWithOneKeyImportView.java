/*
 * Callbacks the one-key import presenter uses to drive its screen: provider list, loading state,
 * key file and certificate display, password errors and import completion.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base;

import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportView;

import java.io.File;
import java.util.List;

public interface BaseFileWithOneKeyImportView extends BaseFileKeyImportView {
  void showCAProviders(List<CAProvider> caProviders);
  void setLoading(boolean isLoad);
  void showNoKeyFile();
  void showCertificates(List<File> certificatesFiles);
  void showKeyPasswordError();
  void onKeyImported(String keyName);
  void showCAProvidersError();
  void showKeyFile(String fileName);
}
