/*
 * Callbacks the presenter uses to drive the signing screen: loading, showing the request, progress
 * for signing and cancellation, errors with optional retry, the wrong-status exit, and delivery of
 * the saved signature.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request;

import com.dorvilio.ukey.data.model.request.buffer.BufferRequest;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface SignBufferRequestView extends BaseScreenMvpView {

    void showRequest(BufferRequest request);

    void showError(String text, Throwable throwable);

    void showLoading(boolean show);

    void onSignatureReady(BufferSignature signatureResponse);

    void showSigningProgress(boolean show);

    void showRetryError(String error);

    void showCancellationProgress(boolean show);

    void close();

    void showWrongStatus();
}
