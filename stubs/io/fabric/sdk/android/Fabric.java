// Stand-in for Fabric's io.fabric.sdk.android.Fabric (the Fabric/Crashlytics SDK is not served here).
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Starts the given kits once per process; nothing is sent anywhere.
 */
public class Fabric {

    private static final String TAG = "Fabric";

    private static Fabric singleton;

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        if (singleton == null) {
            singleton = new Fabric();
            int started = 0;
            for (Kit kit : kits) {
                if (kit.onPreExecute()) {
                    started++;
                }
            }
            Log.i(TAG, "Initialized " + started + " of " + kits.length + " kit(s) for " + context.getPackageName());
        }
        return singleton;
    }
}
