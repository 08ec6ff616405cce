/*
 * Events from FingerprintHelper: a scan started, an error with its recoverability, a result
 * carrying a CryptoObject, or no usable fingerprint.
 */
package com.dorvilio.ukey.util.helpers.fingerprint;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

public interface FingerprintHelperCallback {

    void onAuthenticated(FingerprintManagerCompat.CryptoObject cryptoObject);

    void showError(String message, boolean recoverable);

    void onFingerprintListening();

    void onFingerprintUnavailable();

}
