/*
 * Lets file-import presenters report errors by message resource and toggle the progress display.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base;

import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface BaseFileKeyImportView extends BaseScreenMvpView {
    void showError(int messageRes, Throwable e);
    void showProgress(boolean visible);
}
