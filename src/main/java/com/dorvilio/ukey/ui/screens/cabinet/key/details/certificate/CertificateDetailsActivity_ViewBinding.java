/*
 * Connects CertificateDetailsActivity's view fields to the views of its inflated layout and later
 * clears them again. The constructor looks up each view by resource id, checks its type and stores
 * it straight into the activity's package-visible fields. unbind sets those same fields back to
 * null. Both lists must stay in step with the fields declared in the activity and with the ids in
 * activity_key_certificate_details, or the lookup throws when the activity is bound.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.details.certificate;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class CertificateDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the bindings as already cleared.
     */
    private CertificateDetailsActivity target;

    public CertificateDetailsActivity_ViewBinding(CertificateDetailsActivity target, View source) {
        // The activity is kept so that unbind can reach the same fields later.
        this.target = target;

        // Each lookup requires the view to exist in source and to be of the given class. The
        // quoted text names the field in the exception thrown when it is not.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.serialNumber = Utils.findRequiredViewAsType(source, R.id.serialNumber, "field 'serialNumber'", TextView.class);
        target.authorityKeyIdentifier = Utils.findRequiredViewAsType(source, R.id.authorityKeyIdentifier, "field 'authorityKeyIdentifier'", TextView.class);
        target.signatureAlgorithm = Utils.findRequiredViewAsType(source, R.id.signatureAlgorithm, "field 'signatureAlgorithm'", TextView.class);
        target.validFrom = Utils.findRequiredViewAsType(source, R.id.validFrom, "field 'validFrom'", TextView.class);
        target.validTo = Utils.findRequiredViewAsType(source, R.id.validTo, "field 'validTo'", TextView.class);
        target.subjectSerialNumber = Utils.findRequiredViewAsType(source, R.id.subjectSerialNumber, "field 'subjectSerialNumber'", TextView.class);
        target.subjectCommonName = Utils.findRequiredViewAsType(source, R.id.subjectCommonName, "field 'subjectCommonName'", TextView.class);
        target.subjectOrganization = Utils.findRequiredViewAsType(source, R.id.subjectOrganization, "field 'subjectOrganization'", TextView.class);
        target.subjectOrganizationUnit = Utils.findRequiredViewAsType(source, R.id.subjectOrganizationUnit, "field 'subjectOrganizationUnit'", TextView.class);
        target.subjectLocality = Utils.findRequiredViewAsType(source, R.id.subjectLocality, "field 'subjectLocality'", TextView.class);
        target.subjectCountry = Utils.findRequiredViewAsType(source, R.id.subjectCountry, "field 'subjectCountry'", TextView.class);
        target.subjectPhone = Utils.findRequiredViewAsType(source, R.id.subjectPhone, "field 'subjectPhone'", TextView.class);
        target.subjectEmail = Utils.findRequiredViewAsType(source, R.id.subjectEmail, "field 'subjectEmail'", TextView.class);
        target.subjectDRFO = Utils.findRequiredViewAsType(source, R.id.subjectDRFO, "field 'subjectDRFO'", TextView.class);
        target.subjectEDRPOU = Utils.findRequiredViewAsType(source, R.id.subjectEDRPOU, "field 'subjectEDRPOU'", TextView.class);
        target.subjectSPFM = Utils.findRequiredViewAsType(source, R.id.subjectSPFM, "field 'subjectSPFM'", TextView.class);
        target.issuerSerialNumber = Utils.findRequiredViewAsType(source, R.id.issuerSerialNumber, "field 'issuerSerialNumber'", TextView.class);
        target.issuerCommonName = Utils.findRequiredViewAsType(source, R.id.issuerCommonName, "field 'issuerCommonName'", TextView.class);
        target.issuerOrganization = Utils.findRequiredViewAsType(source, R.id.issuerOrganization, "field 'issuerOrganization'", TextView.class);
        target.issuerOrganizationUnit = Utils.findRequiredViewAsType(source, R.id.issuerOrganizationUnit, "field 'issuerOrganizationUnit'", TextView.class);
        target.issuerLocality = Utils.findRequiredViewAsType(source, R.id.issuerLocality, "field 'issuerLocality'", TextView.class);
        target.issuerCountry = Utils.findRequiredViewAsType(source, R.id.issuerCountry, "field 'issuerCountry'", TextView.class);
    }

    /**
     * Clears every bound field so the activity no longer holds views after unbinding. A second
     * call throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        // A local copy is taken before the field is cleared, so the nulling below still reaches
        // the activity while any later unbind call hits the check.
        CertificateDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field cleared here mirrors one assignment in the constructor; a field added to one
        // list must also be added to the other.
        target.toolbar = null;
        target.serialNumber = null;
        target.authorityKeyIdentifier = null;
        target.signatureAlgorithm = null;
        target.validFrom = null;
        target.validTo = null;
        target.subjectSerialNumber = null;
        target.subjectCommonName = null;
        target.subjectOrganization = null;
        target.subjectOrganizationUnit = null;
        target.subjectLocality = null;
        target.subjectCountry = null;
        target.subjectPhone = null;
        target.subjectEmail = null;
        target.subjectDRFO = null;
        target.subjectEDRPOU = null;
        target.subjectSPFM = null;
        target.issuerSerialNumber = null;
        target.issuerCommonName = null;
        target.issuerOrganization = null;
        target.issuerOrganizationUnit = null;
        target.issuerLocality = null;
        target.issuerCountry = null;
    }
}
