package com.dorvilio.ukey.configuration;

import android.Manifest;

/**
 * App wide configuration.
 */
public class AppConfiguration {

    /**
     * System property that overrides the API base URL (runs here point it at a server on loopback).
     */
    public static final String API_URL_PROPERTY = "ukey.api.url";

    /**
     * Base URL used when the property is not set.
     */
    public static final String DEFAULT_API_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Base URL of the backend API; read when the API client is built.
     */
    public static String getApiBaseUrl() {
        return System.getProperty(API_URL_PROPERTY, DEFAULT_API_BASE_URL);
    }

    /**
     * App group permissions.
     */
    public static class Permissions {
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
}
