// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics (Firebase is not served here).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs each event to the Android log (tag "FA"); nothing is sent anywhere.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FA";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("null reference");
        }
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "Logging event: name=" + name + ", params=" + (params != null ? params.toString() : "null"));
    }
}
