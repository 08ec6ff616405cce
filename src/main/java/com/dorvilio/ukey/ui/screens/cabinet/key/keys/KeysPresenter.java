/*
 * Loads the full key list on an I/O thread and delivers it to KeysView on the main thread, one
 * request at a time. Two flags carry state between calls. isLoading blocks a new request while one
 * is running. isDataLoaded records whether any list has arrived since the last reset, which
 * decides whether a non-forced load shows the spinner.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.keys;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KeysPresenter extends BasePresenter<KeysView> {
    KeysDataManager dataManager;

    private boolean isDataLoaded = false;
    private boolean isLoading;

    public KeysPresenter() {
        // Injection has to happen before any load, since loadKeys uses dataManager.
        UKeyApplication.getComponent().inject(this);
        resetState();
    }

    public void loadKeys(boolean forceLoad) {
        // isLoading turns true in onSubscribe and false in onComplete or onRequestError. A call in
        // between is dropped without touching the spinner.
        if (!isLoading) {
            // Show the refresh indicator on a forced load or while nothing has been loaded yet
            ifViewAttached(view -> {
                // Example: onStart after a successful load passes forceLoad false and isDataLoaded
                // true, giving false, so the refresh runs silently.
                view.setRefreshing(forceLoad || !isDataLoaded);
            });

            dataManager.loadAllKeys()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribe(new RequestObserver<List<Key>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            isLoading = true;
                        }

                        @Override
                        public void onNext(List<Key> keys) {
                            Log.logVerbose("List with keys successfully downloaded");
                            isDataLoaded = true;

                            ifViewAttached(view -> {
                                view.showKeys(keys);
                                view.setRefreshing(false);
                            });
                        }

                        @Override
                        public void onRequestError(RequestException ex, ErrorResponse errorResponse) {
                            // onComplete does not follow an error, so the flag has to be cleared
                            // here as well.
                            isLoading = false;

                            Log.logErrorWithTrace("An error occurred when trying to get list with keys", ex);

                            ifViewAttached(view -> {
                                view.setRefreshing(false);

                                // With no connectivity, neither error view is shown and only the
                                // spinner is stopped. A failed server connection goes to
                                // handleFatalError; any other failure goes to showLoadError.
                                if (hasConnectivity(ex)) {
                                    if (isServerConnectionFailed(ex)) {
                                        view.handleFatalError();
                                    } else {
                                        view.showLoadError();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            isLoading = false;
                        }
                    });
        }
    }

    public void resetState() {
        isDataLoaded = false;
        isLoading = false;
    }
}
