/*
 * Callbacks SignBufferDataPresenter drives: error display, the progress dialog and opening the
 * saved signature.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual;

import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface SignBufferDataView extends BaseScreenMvpView {
    void showError(String message, Throwable throwable);

    void showProgress(boolean show);

    void openSignatureDetails(String signatureId);
}
