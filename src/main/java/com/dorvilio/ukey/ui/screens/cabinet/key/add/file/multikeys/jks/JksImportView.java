/*
 * Callbacks that JksImportPresenter uses to update the JKS import screen, on top of those in
 * BaseFileKeyImportView.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.multikeys.jks;

import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportView;

import java.io.File;
import java.util.List;

public interface JksImportView extends BaseFileKeyImportView {

    void showKeyFileReset();

    void showCaProviders(List<CAProvider> caProviders);

    /**
     * true hides the form behind a loader, and false shows the form again.
     */
    void setLoading(boolean loading);

    void showCertificates(List<File> certificates);

    void showKeyCreated(String keyName);

    void showKeyFileName(String keyFilePath);

    void showKeyAliases(List<String> aliases);

    void showPasswordIncorrect();
}
