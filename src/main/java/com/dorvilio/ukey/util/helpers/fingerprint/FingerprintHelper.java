/*
 * Runs one fingerprint scan through FingerprintController and turns its callbacks into
 * FingerprintHelperCallback events. authenticate() checks the API level, the hardware and enrolled
 * fingerprints, and reports unavailable if any check fails; otherwise it starts listening with a
 * fresh CancellationSignal. The cancelled flag is shared between cancel() and the callback object
 * and hides errors that arrive after a cancel. A success cancels the scan itself, then hands over
 * the CryptoObject.
 */
package com.dorvilio.ukey.util.helpers.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintController;
import com.dorvilio.ukey.util.Log;

public class FingerprintHelper {

    private FingerprintHelperCallback callback;
    private boolean cancelled;
    private Context context;

    private CancellationSignal cancellationSignal;

    public FingerprintHelper(Context context, FingerprintHelperCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Does nothing until authenticate has created a signal. Otherwise the flag is set before
     * cancelling, so an error reported because of the cancel is not shown.
     */
    public void cancel() {
        if (cancellationSignal != null) {
            Log.logVerbose("Fingerprint listener cancelled");
            cancelled = true;
            cancellationSignal.cancel();
        }
    }

    public void authenticate(FingerprintManagerCompat.CryptoObject crypto) {
        Log.logVerbose("Fingerprint listener started");

        // Cleared for each new scan, so its errors are shown again after an earlier cancel.
        cancelled = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            FingerprintController fingerprintController = FingerprintController.getInstance(context);

            if (fingerprintController.isHardwareDetected() &&
                    fingerprintController.hasEnrolledFingerprints()) {

                // A new signal for each scan, since a cancelled CancellationSignal stays
                // cancelled.
                cancellationSignal = new CancellationSignal();
                fingerprintController
                        .authenticate(crypto, 0, cancellationSignal, authCallback, null);

                callback.onFingerprintListening();

            } else {

                callback.onFingerprintUnavailable();

            }

        } else {

            callback.onFingerprintUnavailable();

        }
    }

    private FingerprintManagerCompat.AuthenticationCallback authCallback =
            new FingerprintManagerCompat.AuthenticationCallback() {
        @Override
        public void onAuthenticationFailed() {
            // recoverable error
            callback.showError(context.getString(R.string.fingerprint_not_recognized), true);
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            if (!cancelled) {
                // Lockout and cancellation end this scan; every other error code is shown as
                // recoverable.
                boolean recoverable = errMsgId != FingerprintManager.FINGERPRINT_ERROR_LOCKOUT &&
                        errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED;
                callback.showError(errString.toString(), recoverable);
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult aResult) {
            // Stops the scan and sets the flag, so any later error callback is ignored.
            cancel();

            FingerprintManagerCompat.CryptoObject cryptoObject = aResult.getCryptoObject();
            // Without a cipher in the result there is nothing to hand back, so the caller is told
            // fingerprint is unavailable instead.
            if (cryptoObject != null && cryptoObject.getCipher() != null) {
                callback.onAuthenticated(cryptoObject);
            } else {
                callback.onFingerprintUnavailable();
            }
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            callback.showError(helpString.toString(), true);
        }
    };

}
