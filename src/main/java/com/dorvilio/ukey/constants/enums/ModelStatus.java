/*
 * Marks whether a stored model exists or was deleted, each carrying a string resource ID for its
 * display name.
 */
package com.dorvilio.ukey.constants.enums;

import com.dorvilio.ukey.R;

public enum ModelStatus {
    EXIST(R.string.model_status_exist),
    DELETED(R.string.model_status_deleted);

    private int statusNameStringResource;

    ModelStatus(int statusNameStringResource) {
        this.statusNameStringResource = statusNameStringResource;
    }

    public int getStatusNameStringResource() {
        return statusNameStringResource;
    }
}
