/*
 * Lists key lifecycle states, each with a display-name string resource, and maps a status string
 * back to a state.
 */
package com.dorvilio.ukey.constants.enums.key;

import com.dorvilio.ukey.R;

public enum KeyModelStatus {
    ACTIVE(R.string.key_status_active),
    PENDING(R.string.key_status_pending),
    CANCELLED(R.string.key_status_cancelled),
    DELETED(R.string.key_status_deleted),
    UNRECOGNIZED(R.string.key_status_unrecognized);

    private int statusNameStringResource;

    KeyModelStatus(int statusNameStringResource) {
        this.statusNameStringResource = statusNameStringResource;
    }

    /**
     * Matching ignores case; unknown or null input returns UNRECOGNIZED, so the result is never
     * null.
     */
    public static KeyModelStatus findByName(String status) {
        for (KeyModelStatus keyModelStatus : KeyModelStatus.values()) {
            if (keyModelStatus.toString().equalsIgnoreCase(status)) {
                return keyModelStatus;
            }
        }
        return UNRECOGNIZED;
    }
}
