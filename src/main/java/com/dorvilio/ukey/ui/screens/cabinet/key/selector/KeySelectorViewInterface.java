/*
 * Declares the callbacks KeySelectorPresenter uses to drive the key selector view: list display,
 * choosing between password and fingerprint verification, reporting unlock results and errors, and
 * toggling loading.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.views.base.linearlayout.BaseMvpLinearLayoutViewInterface;

import java.util.List;

/**
 * Interface connecting view methods with presenter.
 */

public interface KeySelectorViewInterface extends BaseMvpLinearLayoutViewInterface {

    void showKeys(List<Key> keys);

    void showCloudKeyNotExist();

    void showTokenSourceSelection(Key key);

    void showKeyUnlocked(Key key);

    void showFingerprintInvalidated();

    void showErrorMessageRes(int stringRes);

    void showPasswordVerification(Key key);

    /**
     * The CryptoObject passed here is the one obtained from
     * KeysDataManager.getFingerprintCryptoObject.
     */
    void showFingerprintVerification(Key key, FingerprintManagerCompat.CryptoObject cryptoObject);

    void showLoading();

    void hideLoading();
}
