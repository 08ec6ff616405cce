/*
 * Wraps the platform FingerprintManager behind the support-library compat types, so callers can
 * pass FingerprintManagerCompat crypto objects and callbacks while the framework API does the
 * work. Each public call looks up the FingerprintManager from the stored context. Below API level
 * 23 (M), or when that service is null, the call does nothing or answers false. authenticate
 * converts the compat CryptoObject to a framework one, unwraps the compat CancellationSignal, and
 * wraps the compat callback so framework results come back out as compat types.
 */
package com.dorvilio.ukey.data.datamanagers.common.fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

public class FingerprintController {

    private final Context context;

    private FingerprintController(Context context) {
        this.context = context;
    }

    /**
     * Each framework callback forwards to the compat callback unchanged, except success, where the
     * framework CryptoObject is rebuilt as a compat one.
     */
    private static FingerprintManager.AuthenticationCallback wrapAuthenticationCallback(
            final FingerprintManagerCompat.AuthenticationCallback callback) {
        return new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                callback.onAuthenticationError(errMsgId, errString);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId,
                                             CharSequence helpString) {
                callback.onAuthenticationHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(
                    FingerprintManager.AuthenticationResult result) {
                callback.onAuthenticationSucceeded(new FingerprintManagerCompat.AuthenticationResult(
                        toCompatCryptoObject(result.getCryptoObject())));
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthenticationFailed();
            }
        };
    }

    /**
     * Only one primitive is carried over, chosen in the order cipher, then signature, then MAC. A
     * null input, or one holding none of them, becomes null, and authentication then runs without
     * a crypto object.
     */
    private static FingerprintManager.CryptoObject toFrameworkCryptoObject(
            FingerprintManagerCompat.CryptoObject cryptoObject) {
        if (cryptoObject == null) {
            return null;
        } else if (cryptoObject.getCipher() != null) {
            return new FingerprintManager.CryptoObject(cryptoObject.getCipher());
        } else if (cryptoObject.getSignature() != null) {
            return new FingerprintManager.CryptoObject(cryptoObject.getSignature());
        } else if (cryptoObject.getMac() != null) {
            return new FingerprintManager.CryptoObject(cryptoObject.getMac());
        } else {
            return null;
        }
    }

    /**
     * Returns a fresh controller on every call; no instance is cached or shared.
     */
    public static FingerprintController getInstance(Context context) {
        return new FingerprintController(context);
    }

    private static FingerprintManager getFingerprintManager(Context context) {
        return context.getSystemService(FingerprintManager.class);
    }

    /**
     * Mirror of toFrameworkCryptoObject, with the same cipher, signature, MAC order and the same
     * null result.
     */
    private static FingerprintManagerCompat.CryptoObject toCompatCryptoObject(
            FingerprintManager.CryptoObject cryptoObject) {
        if (cryptoObject == null) {
            return null;
        } else if (cryptoObject.getCipher() != null) {
            return new FingerprintManagerCompat.CryptoObject(cryptoObject.getCipher());
        } else if (cryptoObject.getSignature() != null) {
            return new FingerprintManagerCompat.CryptoObject(cryptoObject.getSignature());
        } else if (cryptoObject.getMac() != null) {
            return new FingerprintManagerCompat.CryptoObject(cryptoObject.getMac());
        } else {
            return null;
        }
    }

    @SuppressLint("InlinedApi")
    public void authenticate(FingerprintManagerCompat.CryptoObject crypto, int flags,
                             CancellationSignal cancel,
                             FingerprintManagerCompat.AuthenticationCallback callback,
                             Handler handler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = getFingerprintManager(context);
            if (fingerprintManager != null) {
                // The compat signal exposes the framework signal only as a plain Object, hence the
                // cast. A null cancel gives a null signal, so the scan then can't be cancelled
                // from outside.
                android.os.CancellationSignal signal = cancel != null ? (android.os.CancellationSignal) cancel.getCancellationSignalObject() : null;
                // When the version or service check fails, the callback is never called, so the
                // caller receives neither an error nor a result for that case.
                fingerprintManager.authenticate(toFrameworkCryptoObject(crypto),
                        signal, flags,
                        wrapAuthenticationCallback(callback), handler);
            }
        }
    }

    @SuppressLint("InlinedApi")
    public boolean hasEnrolledFingerprints() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = getFingerprintManager(context);
            return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
        }
        return false;
    }

    @SuppressLint("InlinedApi")
    public boolean isHardwareDetected() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = getFingerprintManager(context);
            return fingerprintManager != null && fingerprintManager.isHardwareDetected();
        }
        return false;
    }
}
