/*
 * Callbacks KeysPresenter uses to show keys, the refresh spinner, and load or server errors.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.keys;

import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

import java.util.List;

public interface KeysView extends BaseScreenMvpView {
    void showLoadError();
    void showKeys(List<Key> keys);
    void handleFatalError();
    void setRefreshing(boolean isRefreshing);
}
