/*
 * Callbacks the add-token-key presenter drives: saving and provider-loading flags, the CA provider
 * list, fingerprint sensor state, and success or error feedback.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.token;

import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.ui.screens.base.BaseMvpView;

import java.util.List;

public interface AddTokenKeyView extends BaseMvpView {

    void showNoConnectionDialog();

    /**
     * Takes a string resource id plus the throwable that caused it, whereas showErrorMessage takes
     * only a resource id.
     */
    void showKeyError(int errorMessage, Throwable e);

    void showFingerprintSensorState(FingerprintAccessDataManager.SensorState sensorState);

    void showCaProviders(List<CAProvider> items);

    void setProvidersLoading(boolean isLoading);

    void showCaProvidersLoadError();

    void showErrorMessage(int messageResId);

    void showFingerprintUnavailable();

    void setSaving(boolean saving);

    void showKeySaved(String keyName);
}
