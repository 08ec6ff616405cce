/*
 * Loads the home screen's requests, keys and pending-request count from the data managers on the
 * io scheduler and delivers the results on the main thread to the attached HomeView. Three flags
 * coordinate the loads: requestsLoading and keysLoading let a call skip or reduce its work while a
 * load is in flight, and requestsLoaded decides whether a refresh shows the spinner. A full
 * refresh reloads, from offset 0, as many requests as the view shows, while paging fetches 25 at a
 * time. Each successful request load also fetches the pending count, and an RxBus subscription
 * triggers a quiet refresh when requests become outdated.
 */
package com.dorvilio.ukey.ui.screens.cabinet.home;

import android.annotation.SuppressLint;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.bus.BusEvent;
import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.DataManager;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    RxBus rxBus;
    DataManager dataManager;
    RequestsDataManager requestsDataManager;
    KeysDataManager keysDataManager;

    private boolean requestsLoaded;
    private boolean requestsLoading;
    private boolean keysLoading;
    private Disposable outdateSubscription;

    public HomePresenter() {
        // Injection must run first, since subscribeToBus reads rxBus and later loads use the data
        // managers.
        UKeyApplication.getComponent().inject(this);
        resetFlags();
        subscribeToBus();
    }

    private void loadRequests(int count) {
        // observeOn with delayError set to true keeps an error from overtaking an onNext already
        // queued on the main thread.
        requestsDataManager.getRequests(count, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new RequestObserver<List<CommonRequest>>() {
                    @Override
                    public void onComplete() {
                        HomePresenter.this.requestsLoading = false;
                        withView((view) -> view.setRefreshing(false));
                    }

                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                        HomePresenter.this.requestsLoading = false;
                        Log.logErrorWithTrace("Error happened when try to get list with requests", exception);
                        withView((view) -> {
                            view.setRefreshing(false);
                            // No message is shown when hasConnectivity returns false. Otherwise a
                            // failed server connection gets the server-unavailable handling and
                            // any other error gets a generic toast.
                            if (hasConnectivity(exception)) {
                                if (isServerConnectionFailed(exception)) {
                                    view.showServerUnavailable();
                                } else {
                                    view.showToastResource(R.string.requests_loading_error);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Set on subscription, before any result arrives, so a refresh during the
                        // load only updates the spinner.
                        HomePresenter.this.requestsLoading = true;
                    }

                    @Override
                    public void onNext(List<CommonRequest> result) {
                        Log.logVerbose("List with requests downloaded");
                        withView((view) -> {
                            HomePresenter.this.requestsLoaded = true;
                            view.showRequests(result);
                            loadPendingCount();
                        });
                    }
                });
    }

    public void loadMoreRequests(int offset) {
        withView((view) -> view.setRequestsLoading(true));
        requestsDataManager.getRequests(25, offset).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<List<CommonRequest>>() {
                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("Error happened when try to get list with requests", exception);
                        withView((view) -> {
                            view.setRequestsLoading(false);
                            if (hasConnectivity(exception)) {
                                view.showToastResource(R.string.requests_loading_error);
                            }
                        });
                    }

                    @Override
                    public void onNext(List<CommonRequest> result) {
                        Log.logVerbose("List with requests downloaded");
                        withView((view) -> {
                            HomePresenter.this.requestsLoaded = true;
                            loadPendingCount();
                            view.setRequestsLoading(false);
                            // An offset of 0 replaces the list, which also resets paging in the
                            // fragment; any other offset appends.
                            if (offset == 0) {
                                view.showRequests(result);
                            } else {
                                view.appendRequests(result);
                            }
                        });
                    }
                });
    }

    public void refreshRequests(boolean refresh) {
        // The ternary is decided at call time. While a full load is running, only the spinner
        // state changes; otherwise a new load starts. The spinner shows for a manual pull or when
        // nothing has loaded yet. With 40 requests shown, the reload fetches 40 from offset 0;
        // with 10 shown, it fetches 25.
        withView(requestsLoading ? (view) -> view.setRefreshing(refresh) : (view) -> {
            view.setRefreshing(refresh || !requestsLoaded);
            loadRequests(Math.max(view.getRequestCount(), 25));
        });
    }

    public void loadKeys() {
        // keysLoading is set in onSubscribe during the subscribe call, so a second loadKeys before
        // the first finishes is skipped.
        if (!keysLoading) {
            keysDataManager.loadAllKeys().observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new RequestObserver<List<Key>>() {
                        @Override
                        public void onComplete() {
                            HomePresenter.this.keysLoading = false;
                        }

                        @Override
                        public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                            HomePresenter.this.keysLoading = false;
                            Log.logErrorWithTrace("Error happened when try to get list with keys", exception);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            HomePresenter.this.keysLoading = true;
                        }

                        @Override
                        public void onNext(List<Key> result) {
                            Log.logVerbose("List with keys successfully downloaded");
                            withView((view) -> view.showKeys(result));
                        }
                    });
        }
    }

    /**
     * Clearing the loading flags lets the next refresh or key load start even if an earlier one
     * has not reported back. Clearing requestsLoaded makes the next refresh show the spinner.
     */
    public void resetFlags() {
        requestsLoaded = false;
        requestsLoading = false;
        keysLoading = false;
    }

    public void subscribeToBus() {
        // Only RequestsOutdate events act; all others are ignored. The refresh passes false so it
        // does not force the spinner once requests have loaded.
        outdateSubscription = rxBus.observe().observeOn(AndroidSchedulers.mainThread(), true).subscribe(o -> {
            if (o instanceof BusEvent.RequestsOutdate) {
                withView((view) -> refreshRequests(false));
            }
        });
    }

    public void unsubscribeFromBus() {
        // The null check covers a call made before any subscription, and the disposed check lets
        // repeated calls do nothing.
        if (outdateSubscription != null && !outdateSubscription.isDisposed()) {
            outdateSubscription.dispose();
        }
    }

    @SuppressLint("CheckResult")
    public void loadPendingCount() {
        requestsDataManager.countAllRequests()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((count) -> withView((view) -> view.showPendingCount(count.longValue())),
                        throwable -> Log.logError("Error happened when try to get pending requests count"));
    }
}
