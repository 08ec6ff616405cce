/*
 * Callbacks PgpFileImportPresenter uses to show file choice, a wrong password and a created key on
 * screen.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.pgp;

import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportView;

public interface PgpFileImportView extends BaseFileKeyImportView {

    void showKeyCreated(String keyName);

    void showKeyFileChosen(String keyFilePath);

    void showKeyFileNotChosen();

    void showPasswordIncorrect();
}
