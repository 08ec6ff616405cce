// Stand-in for Fabric's io.fabric.sdk.android.Kit (the Fabric/Crashlytics SDK is not served here).
package io.fabric.sdk.android;

/**
 * A component that Fabric.with starts.
 */
public abstract class Kit {

    /** Called by Fabric.with when the kit starts. */
    protected boolean onPreExecute() {
        return true;
    }
}
