/*
 * Callbacks KeyDetailsPresenter invokes on the key detail screen: loading and delete progress, the
 * key and its signature count, fingerprint switch state, errors, and navigation to token details,
 * certificates or status, or closing the screen.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.details;

import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface KeyDetailsView extends BaseScreenMvpView {
    void setLoading(boolean loading);

    void showKey(Key key);

    void showKeyError();

    void showKeyNotFound();

    void setFingerprintState(boolean enabled, boolean available);

    void showTokenDetails(Key key);

    void showKeyCertificates(Key key);

    void showSignaturesCount(long count);

    void showNoSignatures();

    void setDeleteProgress(boolean show);

    void showDeleteError();

    void closeScreen();

    void showKeyUpdated();

    void showKeyInvalidated();

    void showKeyStatus(Key key);
}
