// Stand-in for Crashlytics' com.crashlytics.android.core.CrashlyticsCore (the Fabric/Crashlytics SDK is
// not served here).
package com.crashlytics.android.core;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting core: logged exceptions go to the Android log (under the tag "CrashlyticsCore")
 * unless the core was built disabled.
 */
public class CrashlyticsCore extends Kit {

    private static final String TAG = "CrashlyticsCore";

    private final boolean disabled;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public void logException(Throwable throwable) {
        if (disabled) {
            return;
        }
        if (throwable == null) {
            Log.w(TAG, "Crashlytics is ignoring a request to log a null exception.");
            return;
        }
        Log.e(TAG, "Logged exception", throwable);
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean isDisabled) {
            this.disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
