/*
 * Fills an inflated certificate layout from a CertificateInfo. Each constructor inflates
 * R.layout.certificate_view into this vertical LinearLayout and looks up the five text views once.
 * setCertificateInfo then writes every row from the model. The last info passed in is kept, so
 * getCertificateInfo returns exactly what is shown, including null while the view is hidden.
 */
package com.dorvilio.ukey.ui.views.request;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.CertificateStatus;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.util.DateFormatter;

/**
 * A short card of one certificate: owner, issuer, serial number, validity and whether it is still
 * active. A null certificate hides the view.
 */
public class CertificateView extends LinearLayout {

    private TextView certificateOwner;
    private TextView certificateIssuer;
    private TextView certificateSerialNumber;
    private TextView certificateValidity;
    private TextView certificateStatus;

    /**
     * The model last passed to setCertificateInfo; null before the first call and after a null
     * call.
     */
    private CertificateInfo certificateInfo;

    public CertificateView(Context context) {
        super(context);
        init(context);
    }

    public CertificateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CertificateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below find them. It has to run before setCertificateInfo, which writes to these fields.
        LayoutInflater.from(context).inflate(R.layout.certificate_view, this);

        certificateOwner = findViewById(R.id.certificateOwner);
        certificateIssuer = findViewById(R.id.certificateIssuer);
        certificateSerialNumber = findViewById(R.id.certificateSerialNumber);
        certificateValidity = findViewById(R.id.certificateValidity);
        certificateStatus = findViewById(R.id.certificateStatus);
    }

    public CertificateInfo getCertificateInfo() {
        return certificateInfo;
    }

    /**
     * An expired certificate is shown as INACTIVE, any other as ACTIVE.
     */
    public void setCertificateInfo(CertificateInfo certificateInfo) {
        this.certificateInfo = certificateInfo;
        if (certificateInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // A missing subject or issuer leaves that row empty instead of throwing.
        certificateOwner.setText(certificateInfo.getSubject() != null ? certificateInfo.getSubject().getCommonName() : null);
        certificateIssuer.setText(certificateInfo.getIssuer() != null ? certificateInfo.getIssuer().getCommonName() : null);
        certificateSerialNumber.setText(certificateInfo.getSerialNumber());
        // Both dates go through DateFormatter and are joined as "from - to".
        certificateValidity.setText(String.format("%s - %s",
                DateFormatter.formatDate(certificateInfo.getValidFrom()),
                DateFormatter.formatDate(certificateInfo.getValidTo())));

        // The status is worked out again on every call, so passing the same info after it expires
        // switches the card to INACTIVE.
        CertificateStatus status = certificateInfo.isExpired() ? CertificateStatus.INACTIVE : CertificateStatus.ACTIVE;
        certificateStatus.setText(status.getNameStringResource());
        // The text and its colour both come from the one CertificateStatus, so they always match.
        certificateStatus.setTextColor(getResources().getColor(status.getColorResource()));
    }
}
