/*
 * Decides from FingerprintAccessDataManager whether the fingerprint option is shown and which
 * error message to give when fingerprint protection cannot be enabled. Every method works through
 * ifViewAttached, so calls made while no view is attached do nothing.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.common;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.util.Log;

public class KeyFileCommonParametersPresenter extends MvpBasePresenter<KeyFileCommonParametersView> {

    /**
     * Package-private so the members injector can assign it; it is set during construction.
     */
    FingerprintAccessDataManager fingerprintAccessDataManager;

    public KeyFileCommonParametersPresenter() {
        // Injection in the constructor makes the data manager available before any method of the
        // presenter runs.
        UKeyApplication.getComponent().inject(this);
    }

    /**
     * Update Fingerprint sensor state
     */
    public void updateFingerprintState() {
        ifViewAttached(view -> {
            // Sensor state is only read when hardware is present; otherwise the row is hidden.
            if (fingerprintAccessDataManager.isHardwareAvailable()) {
                view.showFingerprintState(fingerprintAccessDataManager.getSensorState());
            } else {
                view.hideFingerprint();
            }
        });
    }

    /**
     * Report for error occurred during enabling fingerprint sensing
     */
    public void reportFingerprintError() {
        ifViewAttached(view -> {
            FingerprintAccessDataManager.SensorState sensorState = fingerprintAccessDataManager.getSensorState();

            int errorMessageId;
            // READY and any unlisted state return without a callback, leaving the switch checked;
            // the three error states each map to their own message.
            switch (sensorState) {
                case NOT_SUPPORTED:
                    Log.logVerbose("Fingerprint not supported on this device, fingerprint protection can't be used");
                    errorMessageId = R.string.fingerprint_error_not_supported;
                    break;
                case NOT_BLOCKED:
                    Log.logVerbose("Device not locked, fingerprint protection can't be used");
                    errorMessageId = R.string.fingerprint_error_device_not_blocked;
                    break;
                case NO_FINGERPRINTS:
                    Log.logVerbose("No fingerprints, fingerprint protection can't be used");
                    errorMessageId = R.string.fingerprint_error_no_fingerprints;
                    break;
                case READY:
                default:
                    return;
            }

            view.showFingerprintError(errorMessageId);
        });
    }
}
