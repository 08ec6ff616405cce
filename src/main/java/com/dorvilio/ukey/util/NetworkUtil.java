/*
 * Classifies the active network from ConnectivityManager into one of four NetworkType values, for
 * callers that branch on the kind of connection.
 */
package com.dorvilio.ukey.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the state of the device's active network.
 */
public class NetworkUtil {

    public enum NetworkType {
        WIFI,
        MOBILE,
        OTHER,
        NOT_CONNECTED
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or a network that is not yet connected all count
        // as NOT_CONNECTED.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return NetworkType.NOT_CONNECTED;
        }
        switch (activeNetwork.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            // Any other network type becomes OTHER.
            default:
                return NetworkType.OTHER;
        }
    }
}
