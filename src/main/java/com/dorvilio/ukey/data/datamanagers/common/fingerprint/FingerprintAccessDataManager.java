/*
 * Reports whether fingerprint unlock can be used, and passes key work through to
 * AndroidKeysCryptoManager. The constructor creates one crypto manager and one
 * FingerprintController for the given context. encrypt, decrypt, removeKey and getCryptoObject go
 * straight to the crypto manager, while the hardware and enrollment checks go to the controller.
 * getSensorState combines those checks with the lock-screen state into a single SensorState value.
 */
package com.dorvilio.ukey.data.datamanagers.common.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.dorvilio.ukey.data.datamanagers.common.AndroidKeysCryptoManager;

import java.security.InvalidKeyException;

import javax.crypto.Cipher;

public class FingerprintAccessDataManager {
    private AndroidKeysCryptoManager cryptoManager;
    private FingerprintController fingerprintController;
    private Context context;

    public FingerprintAccessDataManager(Context context) {
        this.context = context;
        cryptoManager = new AndroidKeysCryptoManager();
        fingerprintController = FingerprintController.getInstance(context);
    }

    public String encrypt(String keyAlias, String data) {
        return cryptoManager.encrypt(keyAlias, data);
    }

    public String decrypt(String keyAlias, Cipher cipher) {
        return cryptoManager.decrypt(keyAlias, cipher);
    }

    public void removeKey(String keyAlias) {
        cryptoManager.deleteKey(keyAlias);
    }

    public boolean isHardwareAvailable() {
        return fingerprintController.isHardwareDetected();
    }

    public FingerprintManagerCompat.CryptoObject getCryptoObject(String keyAlias) throws InvalidKeyException {
        return cryptoManager.createCryptoObject(keyAlias);
    }

    /**
     * The checks run in order: hardware, keyguard service, secure lock screen, then enrolled
     * fingerprints. The first failing check decides the result, and READY needs every check to
     * pass.
     */
    public SensorState getSensorState() {
        if (isHardwareAvailable()) {

            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null) {

                if (!keyguardManager.isKeyguardSecure()) {
                    // The user hasn't set up a secure lock screen.
                    return SensorState.NOT_BLOCKED;
                }

                if (!fingerprintController.hasEnrolledFingerprints()) {
                    // This happens when no fingerprints are registered.
                    return SensorState.NO_FINGERPRINTS;
                }

                return SensorState.READY;
            }

            // A null KeyguardManager is reported the same way as missing hardware.
            return SensorState.NOT_SUPPORTED;
        }

        return SensorState.NOT_SUPPORTED;
    }

    public enum SensorState {
        NOT_SUPPORTED,
        NOT_BLOCKED,
        NO_FINGERPRINTS,
        READY
    }
}
