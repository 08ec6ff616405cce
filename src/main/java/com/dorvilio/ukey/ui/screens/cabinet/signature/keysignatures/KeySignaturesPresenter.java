/*
 * Fetches a key's signatures and the user's profile for KeySignaturesView, running each request on
 * an io thread and delivering results on the main thread. Both subscriptions go into the inherited
 * destroyDisposables collection, and every view update passes through ifViewAttached.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.keysignatures;

import android.annotation.SuppressLint;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KeySignaturesPresenter extends BasePresenter<KeySignaturesView> {

    /**
     * Both data managers are package-private so KeySignaturesPresenter_MembersInjector can assign
     * them. They must be set before either load runs, or the load calls hit null.
     */
    SignaturesDataManager signaturesDataManager;

    ProfileDataManager profileDataManager;

    public KeySignaturesPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    /**
     * Load signatures of the key and update view
     */
    public void loadSignatures(String json) {
        // The spinner is turned on before subscribing, and both the error callback and the data
        // callback below turn it off again.
        ifViewAttached(view -> view.showRefreshing(true));

        signaturesDataManager.findSignaturesCached(json)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestObserver<List<CommonSignature>>() {
                    @Override
                    public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                        Log.logErrorWithTrace("Error happened when try to get signatures", e);
                        ifViewAttached(view -> {
                            view.showRefreshing(false);
                            view.showLoadError();
                        });
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        destroyDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<CommonSignature> signs) {
                        Log.logVerbose("List with signs successfully loaded");

                        ifViewAttached(view -> {
                            view.showSignatures(signs);
                            view.showRefreshing(false);
                        });
                    }
                });
    }

    /**
     * Load profile and update view
     */
    @SuppressLint("CheckResult")
    public void loadProfile() {
        // A profile failure is only logged, so the adapter keeps whatever profile it had and the
        // signatures list is unaffected.
        Disposable disposable = profileDataManager.getProfile().observeOn(AndroidSchedulers.mainThread(), true).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(profile -> ifViewAttached(view -> view.showProfile(profile)), throwable -> Log.logErrorWithTrace("Error happened when try to get profile data", throwable));
        destroyDisposables.add(disposable);
    }
}
