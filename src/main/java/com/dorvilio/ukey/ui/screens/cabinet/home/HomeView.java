/*
 * Contract between HomePresenter and the home screen. The presenter reads the shown request count
 * to size refreshes, and pushes keys, requests, the pending count and loading states through the
 * other methods.
 */
package com.dorvilio.ukey.ui.screens.cabinet.home;

import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

import java.util.List;

public interface HomeView extends BaseScreenMvpView {
    int getRequestCount();

    void showPendingCount(long count);

    void showKeys(List<Key> result);
    void showServerUnavailable();

    void showRequests(List<CommonRequest> result);

    void setRequestsLoading(boolean loading);

    void appendRequests(List<CommonRequest> result);

    void setRefreshing(boolean refreshing);
}
