/*
 * Screen contract the presenter drives: showing the request, certificate and signature; toggling
 * loading, signing and cancelling indicators; reporting load errors and inactive requests; and
 * closing the screen.
 */
package com.dorvilio.ukey.ui.screens.cabinet.envelop.buffer.request;

import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.data.model.request.buffer.BufferRequest;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface EnvelopBufferRequestView extends BaseScreenMvpView {
    void showSignature(BufferSignature signature);

    void showRequest(BufferRequest request, CertificateInfo certificateInfo);

    void showCertificateInfo(CertificateInfo certificateInfo);

    /**
     * The presenter only calls this with a non-empty message; error may be null.
     */
    void showError(String errorMessage, Throwable error);

    void setCancelling(boolean cancelling);

    void closeScreen();

    void setLoading(boolean loading);

    void showLoadError(String message);

    void showRequestNotActive();

    void setSigning(boolean signing);
}
