/*
 * Presenter for the certificate screen, adding nothing to BasePresenter.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.details.certificate;

import com.dorvilio.ukey.ui.screens.base.BasePresenter;

public class CertificateDetailsPresenter extends BasePresenter<CertificateDetailsView> {
}
