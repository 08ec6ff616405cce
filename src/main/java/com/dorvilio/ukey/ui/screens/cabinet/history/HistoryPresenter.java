/*
 * Loads signature pages and the user profile on the io scheduler and hands results to the
 * HistoryView on the main thread. Two flags are shared across calls. loadingInProgress stops
 * reloadSignatures from starting a second first-page load while one runs, and signaturesLoaded
 * decides whether a non-user reload shows the spinner. reset clears both. loadPage serves scroll
 * paging with a fixed size of 25; its offset 0 result replaces the list, other offsets append.
 */
package com.dorvilio.ukey.ui.screens.cabinet.history;

import android.annotation.SuppressLint;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HistoryPresenter extends BasePresenter<HistoryView> {

    SignaturesDataManager signaturesDataManager;

    ProfileDataManager profileDataManager;

    private boolean signaturesLoaded;
    private boolean loadingInProgress;

    /**
     * Fills both data manager fields; every load method depends on them being set here.
     */
    public HistoryPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    private void loadFirstPage(int pageSize) {
        // The true flag on observeOn delays errors until items already queued have reached onNext.
        signaturesDataManager.getSignatures(pageSize, 0)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestObserver<List<CommonSignature>>() {
                    @Override
                    public void onComplete() {
                        loadingInProgress = false;
                        withView(view -> view.setRefreshing(false));
                    }

                    @Override
                    public void onRequestError(RequestException error, ErrorResponse errorResponse) {
                        loadingInProgress = false;
                        Log.logErrorWithTrace("Error happened when try to get signatures", error);
                        withView(view -> {
                            view.setRefreshing(false);

                            // Without connectivity only the spinner is stopped. With it, a server
                            // connection failure shows the unavailable dialog and any other
                            // failure shows the load error.
                            if (hasConnectivity(error)) {
                                if (isServerConnectionFailed(error)) {
                                    view.showServerUnavailable();
                                } else {
                                    view.showLoadError();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Set on subscribe and cleared only in onComplete or onRequestError, so it
                        // covers the whole request.
                        loadingInProgress = true;
                    }

                    @Override
                    public void onNext(List<CommonSignature> signaturesList) {
                        Log.logVerbose("List with signs successfully loaded");
                        withView(view -> {
                            // Set inside the withView callback, so it changes only when that
                            // callback runs.
                            signaturesLoaded = true;
                            view.showSignatures(signaturesList);
                            view.setRefreshing(false);
                        });
                    }
                });
    }

    public void loadPage(final int offset) {
        // The footer shows before the request, and both the success and the error path hide it.
        withView(view -> view.setLoadingFooter(true));

        signaturesDataManager.getSignatures(25, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new RequestObserver<List<CommonSignature>>() {
                    @Override
                    public void onRequestError(RequestException error, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("Error happened when try to get list with signatures", error);
                        withView(view -> {
                            view.setLoadingFooter(false);
                            if (hasConnectivity(error)) {
                                view.showToastResource(R.string.signatures_load_error);
                            }
                        });
                    }

                    @Override
                    public void onNext(List<CommonSignature> signaturesList) {
                        Log.logVerbose(String.format("List with signatures downloaded (count = %s, offset = %s)", signaturesList.size(), offset));
                        withView(view -> {
                            signaturesLoaded = true;
                            view.setLoadingFooter(false);

                            // A page at offset 0 replaces the list through showSignatures; later
                            // offsets append.
                            if (offset == 0) {
                                view.showSignatures(signaturesList);
                            } else {
                                view.appendSignatures(signaturesList);
                            }
                        });
                    }
                });
    }

    public void reloadSignatures(boolean byUserAction) {
        // While a first-page load runs, no new request starts. A user pull keeps the spinner
        // spinning and a background refresh hides it.
        if (loadingInProgress) {
            withView(view -> view.setRefreshing(byUserAction));
        } else {
            withView(view -> {
                // Example: with 60 signatures shown the reload asks for 60, and with 10 shown it
                // asks for 25. The load starts only when withView runs this callback.
                view.setRefreshing(byUserAction || !signaturesLoaded);
                // reload at least as many items as are already shown
                loadFirstPage(Math.max(view.getSignaturesCount(), 25));
            });
        }
    }

    @SuppressLint("CheckResult")
    public void loadProfile() {
        profileDataManager.getProfile()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer<Profile>) profile -> withView(view -> view.setProfile(profile)),
                        (Consumer<Throwable>) error -> Log.logErrorWithTrace("Error happened when try to get profile data", error));
    }

    /**
     * Called from the fragment's onViewCreated, so a recreated view starts with no stale
     * in-progress flag and shows the spinner on its first load.
     */
    public void reset() {
        signaturesLoaded = false;
        loadingInProgress = false;
    }
}
