package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.common;

import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

/**
 * Contract the presenter drives and the fragment implements. The presenter reaches it only through
 * ifViewAttached.
 */
public interface KeyFileCommonParametersView extends BaseScreenMvpView {

    /**
     * Show fingerprint state (visibility and enable if possible) on screen
     *
     * @param sensorState state for showing it on the screen
     */
    void showFingerprintState(FingerprintAccessDataManager.SensorState sensorState);

    /**
     * Show fingerprint error that occurred during enabling fingerprint sensing
     *
     * @param errorMessageId string resource id for showing it on the screen
     */
    void showFingerprintError(int errorMessageId);

    /**
     * Hide fingerprint on the screen
     */
    void hideFingerprint();
}
