/*
 * View contract for the certificate screen, adding no methods to BaseMvpView.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.details.certificate;

import com.dorvilio.ukey.ui.screens.base.BaseMvpView;

public interface CertificateDetailsView extends BaseMvpView {
}
