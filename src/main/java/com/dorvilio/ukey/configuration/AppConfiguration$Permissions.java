package com.dorvilio.ukey.configuration;

import android.Manifest;

/**
 * App group permissions.
 */
public class AppConfiguration$Permissions {
    /**
     * Permissions that related to storage.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Permissions that related to location.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
