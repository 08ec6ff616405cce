/*
 * Shows the fields of one certificate, passed in through an Intent, as read-only text on one
 * screen. createIntent packs the certificate and an optional key name into extras. onCreate binds
 * the views, reads those extras back, colours the toolbar by expiry and then fills every text
 * view. The presenter adds no logic, so all the work happens in onCreate in a fixed order: views
 * must be bound before the toolbar is touched, and extras must be read before anything uses
 * certificateInfo.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.details.certificate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.util.DateFormatter;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;

public class CertificateDetailsActivity extends BaseMvpActivity<CertificateDetailsView, CertificateDetailsPresenter> implements CertificateDetailsView {
    /**
     * These view fields have no access modifier so that CertificateDetailsActivity_ViewBinding, in
     * the same package, can assign and clear them directly.
     */
    Toolbar toolbar;
    TextView serialNumber;
    TextView authorityKeyIdentifier;
    TextView signatureAlgorithm;
    TextView validFrom;
    TextView validTo;
    TextView subjectSerialNumber;
    TextView subjectCommonName;
    TextView subjectOrganization;
    TextView subjectOrganizationUnit;
    TextView subjectLocality;
    TextView subjectCountry;
    TextView subjectPhone;
    TextView subjectEmail;
    TextView subjectDRFO;
    TextView subjectEDRPOU;
    TextView subjectSPFM;
    TextView issuerSerialNumber;
    TextView issuerCommonName;
    TextView issuerOrganization;
    TextView issuerOrganizationUnit;
    TextView issuerLocality;
    TextView issuerCountry;

    /**
     * Must be set by readIntentExtras before setupToolbar and the fill methods run, because they
     * dereference it directly.
     */
    private CertificateInfo certificateInfo;
    private String keyName;

    /**
     * These extra keys must match the ones readIntentExtras looks up. keyName may be null, which
     * only drops the toolbar subtitle.
     */
    public static Intent createIntent(Context context, CertificateInfo certificate, String keyName) {
        Intent intender = new Intent(context, CertificateDetailsActivity.class);
        intender.putExtra("certificate", certificate);
        intender.putExtra("key_name", keyName);
        return intender;
    }

    @Override
    public CertificateDetailsPresenter createPresenter() {
        return new CertificateDetailsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_certificate_details);
        // Binding comes before the calls below because they use toolbar and the text views;
        // without it those fields would still be null.
        ButterKnife.bind(this);

        readIntentExtras();
        setupToolbar();
        fillCertificateDetails();
    }

    // Empty values are shown as a dash
    private void setValueText(TextView textView, String value) {
        textView.setText(Util.isStringEmpty(value) ? "-" : value);
    }

    private void readIntentExtras() {
        // Only "certificate" is named in the key array. "key_name" is read as well but may be
        // absent, leaving keyName null.
        Util.withExtras(
                getIntent().getExtras(),
                bundle -> {
                    certificateInfo = bundle.getParcelable("certificate");
                    keyName = bundle.getString("key_name");
                },
                new String[]{"certificate"}
        );
    }

    private void setupToolbar() {
        setupToolbarResource(toolbar, R.string.certificate_detail_title);
        if (!Util.isStringEmpty(keyName)) {
            // If key_title resolves to "Key" and keyName is "Signing", the subtitle reads "Key:
            // Signing".
            toolbar.setSubtitle(String.format("%s: %s", getString(R.string.key_title), keyName));
        }

        // Expired certificates are highlighted in red, valid ones in green
        if (certificateInfo.isExpired()) {
            ViewUtil.setToolbarColor(toolbar, getResources().getColor(R.color.red));
            ViewUtil.setStatusBarColor(getResources().getColor(R.color.redDark), this);
        } else {
            ViewUtil.setToolbarColor(toolbar, getResources().getColor(R.color.green));
            ViewUtil.setStatusBarColor(getResources().getColor(R.color.greenDark), this);
        }
    }

    private void fillCertificateDetails() {
        setValueText(serialNumber, certificateInfo.getSerialNumber());
        setValueText(authorityKeyIdentifier, certificateInfo.getAuthorityKeyIdentifier());
        setValueText(signatureAlgorithm, certificateInfo.getSignatureAlgorithm());

        // Dates go through DateFormatter first, so a date that formats to an empty string still
        // ends up as a dash.
        setValueText(validFrom, DateFormatter.formatDate(certificateInfo.getValidFrom()));
        setValueText(validTo, DateFormatter.formatDate(certificateInfo.getValidTo()));

        // The colour is set in both branches, so the text colour depends only on the current
        // expiry check, the same one that picked the toolbar colour.
        if (certificateInfo.isExpired()) {
            validTo.setTextColor(getResources().getColor(R.color.redDark));
        } else {
            validTo.setTextColor(getResources().getColor(R.color.blackTextColor));
        }

        fillSubjectDetails();
        fillIssuerDetails();
    }

    private void fillIssuerDetails() {
        // getIssuer() is called for each line and dereferenced straight away, so the certificate
        // must carry an issuer object.
        setValueText(issuerSerialNumber, certificateInfo.getIssuer().getSerialNumber());
        setValueText(issuerCommonName, certificateInfo.getIssuer().getCommonName());
        setValueText(issuerOrganization, certificateInfo.getIssuer().getOrganization());
        setValueText(issuerOrganizationUnit, certificateInfo.getIssuer().getOrganizationUnit());
        setValueText(issuerLocality, certificateInfo.getIssuer().getLocality());
        setValueText(issuerCountry, certificateInfo.getIssuer().getCountry());
    }

    private void fillSubjectDetails() {
        setValueText(subjectSerialNumber, certificateInfo.getSubject().getSerialNumber());
        setValueText(subjectCommonName, certificateInfo.getSubject().getCommonName());
        setValueText(subjectOrganization, certificateInfo.getSubject().getOrganization());
        setValueText(subjectOrganizationUnit, certificateInfo.getSubject().getOrganizationUnit());
        setValueText(subjectLocality, certificateInfo.getSubject().getLocality());
        setValueText(subjectCountry, certificateInfo.getSubject().getCountry());
        setValueText(subjectPhone, certificateInfo.getSubject().getPhone());
        setValueText(subjectEmail, certificateInfo.getSubject().getEmail());

        // These three codes come from getSubjectAttributes(), an object separate from
        // getSubject(); both must be present.
        setValueText(subjectDRFO, certificateInfo.getSubjectAttributes().getDRFOCode());
        setValueText(subjectEDRPOU, certificateInfo.getSubjectAttributes().getEDRPOUCode());
        setValueText(subjectSPFM, certificateInfo.getSubjectAttributes().getSPFMCode());
    }
}
