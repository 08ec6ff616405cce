package com.dorvilio.ukey.ui.screens.cabinet.key.add.generate;

import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

/**
 * View of the key generation screen.
 */
public interface GenerateKeyView extends BaseScreenMvpView {

    /**
     * Show state of fingerprints system. See the {@link FingerprintAccessDataManager.SensorState statuses}.
     *
     * @param state state of system.
     */
    void showFingerprintState(FingerprintAccessDataManager.SensorState state);

    /**
     * Show custom error with translated message and unknown exception.
     *
     * @param message message resource id.
     * @param e       exception.
     */
    void showError(int message, Throwable e);

    /**
     * Show user profile.
     *
     * @param profile user profile.
     */
    void showProfile(Profile profile);

    /**
     * Shows error with translated error message.
     *
     * @param message message resource id.
     */
    void showErrorMessage(int message);

    /**
     * Show key generation in progress.
     *
     * @param active generation progress state.
     */
    void setLoading(boolean active);

    /**
     * Hide widget with fingerprints switch if fingerprint hardware is not available.
     */
    void hideFingerprintWrapper();

    /**
     * Called when key was generated.
     */
    void onKeyGenerated();
}
