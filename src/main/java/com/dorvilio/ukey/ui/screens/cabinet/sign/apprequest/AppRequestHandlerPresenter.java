/*
 * Runs the app request flow behind AppRequestHandlerView. It confirms the session, stores the
 * incoming request as VIEWED, sends it, and hands the stored request to the view for signing.
 * Every view call goes through ifViewAttached, so results that arrive after the view detaches are
 * dropped. Failures split three ways: login needed, save error, or no connection.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.apprequest;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.request.RequestStatus;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.request.Request;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.exception.UnauthorizedException;
import com.dorvilio.ukey.lib.adapter.data.SignRequest;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AppRequestHandlerPresenter extends BasePresenter<AppRequestHandlerView> {

    @Inject
    RequestsDataManager requestsDataManager;
    @Inject
    AuthDataManager authDataManager;

    /**
     * The application component fills both injected fields during construction, so they are set
     * before handleRequest can run.
     */
    public AppRequestHandlerPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    /**
     * request may be null when the Intent could not be parsed; it reaches createRequest unchanged.
     */
    public void handleRequest(final SignRequest request) {
        ifViewAttached(view -> view.showLoader(true));
        // andThen subscribes to markViewedAndSave only after checkSession completes, so a failed
        // check stores nothing. subscribeOn puts the check, the storing and the sending on a new
        // thread, and observeOn delivers the observer callbacks on the main thread.
        authDataManager.checkSession()
                .andThen(markViewedAndSave(request))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new RequestSingleObserver<Request>() {
                    @Override
                    public void onSuccess(Request savedRequest) {
                        // The loader is not hidden here; the view opens the signing screen on top
                        // of it.
                        ifViewAttached(view -> view.openSignRequest(savedRequest));
                    }

                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse rawError) {
                        // Errors arrive as RequestException. An UnauthorizedException cause sends
                        // the user to login, and after a successful login the activity loads the
                        // request again.
                        if (exception.getCause() instanceof UnauthorizedException) {
                            Log.logErrorWithTrace("User unauthorized", exception);
                            ifViewAttached(AppRequestHandlerView::showAuthorizationView);
                        } else {
                            Log.logErrorWithTrace("Error happened, when try to save request", exception);
                            ifViewAttached(view -> {
                                // The inherited isOtherError chooses between a save error, which
                                // also closes the activity, and the no-connection dialog.
                                if (isOtherError(exception)) {
                                    view.showSaveError();
                                } else {
                                    view.showNoConnectionDialog();
                                }
                            });
                        }
                    }
                });
    }

    // Stores the request as viewed, sends it and emits the stored request afterwards
    private Single<Request> markViewedAndSave(final SignRequest request) {
        // Single.create defers createRequest until subscription, so nothing is stored when this
        // method returns. The RequestCallable hands back storedRequest itself.
        return Single.<Request>create(emitter -> emitter.onSuccess(requestsDataManager.createRequest(request, RequestStatus.VIEWED)))
                .flatMap(storedRequest -> requestsDataManager.sendRequest(storedRequest).toSingle(new RequestCallable(storedRequest)));
    }
}
