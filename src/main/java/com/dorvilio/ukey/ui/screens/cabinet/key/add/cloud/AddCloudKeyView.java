/*
 * Lists the callbacks AddCloudKeyPresenter uses to drive the cloud key import screen: provider
 * loading, fingerprint option state, save progress and the outcomes of a save.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.cloud;

import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.model.key.cloud.RemoteKeyProvider;
import com.dorvilio.ukey.ui.screens.base.BaseMvpView;

import java.util.List;

public interface AddCloudKeyView extends BaseMvpView {
    void showNoProvidersError();

    void showKeyNotFoundError();

    void showLoadProvidersError();

    void showError(int resId, Throwable t);

    void showFingerprintState(FingerprintAccessDataManager.SensorState sensorState);

    void showLoading(boolean show);

    /**
     * The presenter uses this modal dialog during saving, and showLoading during provider loading.
     */
    void showProgressDialog(boolean show);

    void showFingerprintError(int resId);

    void showKeyCreated(String keyName);

    void hideFingerprint();

    void showProviders(List<RemoteKeyProvider> providers);
}
