// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (the Fabric/Crashlytics SDK is not
// served here).
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

/**
 * The Crashlytics kit: once Fabric.with has started it, logged exceptions go to its core, which logs them.
 */
public class Crashlytics extends Kit {

    private static final String TAG = "CrashlyticsCore";

    private static Crashlytics instance;

    private final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    @Override
    protected boolean onPreExecute() {
        instance = this;
        return true;
    }

    public static void logException(Throwable throwable) {
        Crashlytics crashlytics = instance;
        if (crashlytics == null) {
            Log.w(TAG, "Crashlytics must be initialized by calling Fabric.with(Context) prior to logging exceptions.");
            return;
        }
        // Here the core only writes the exception to the Android log, whereas the real SDK records
        // it as a non-fatal report to be sent to Crashlytics.
        crashlytics.core.logException(throwable);
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            if (core == null) {
                throw new NullPointerException("CrashlyticsCore Kit must not be null.");
            }
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
