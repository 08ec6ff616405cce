/*
 * Pairs each certificate status with an Android color and a label string resource for display.
 */
package com.dorvilio.ukey.constants.enums;

import com.dorvilio.ukey.R;

public enum CertificateStatus {
    ACTIVE(R.color.green, R.string.certificate_status_active),
    INACTIVE(R.color.darkGrey, R.string.certificate_status_inactive);

    /**
     * Resource ID from R.color, not a color value itself.
     */
    private int colorResource;
    /**
     * Resource ID from R.string for the status label.
     */
    private int nameStringResource;

    CertificateStatus(int colorResource, int nameStringResource) {
        this.colorResource = colorResource;
        this.nameStringResource = nameStringResource;
    }

    public int getColorResource() {
        return colorResource;
    }

    public int getNameStringResource() {
        return nameStringResource;
    }
}
