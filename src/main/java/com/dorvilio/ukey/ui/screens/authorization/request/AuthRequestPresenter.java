/*
 * Loads one authorization request and approves or cancels it through AuthDataManager, reporting
 * each step to an attached AuthRequestView. Each call runs on an io thread and delivers on the
 * main thread. Every view update goes through ifViewAttached, so none happens once the view is
 * detached. loadAuthRequest has to deliver a PENDING request before approve or reject, since both
 * read the id of the request it stores.
 */
package com.dorvilio.ukey.ui.screens.authorization.request;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.AuthRequestStatus;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.auth.request.AuthRequest;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import lombok.NonNull;

public class AuthRequestPresenter extends BasePresenter<AuthRequestView> {
    @Inject AuthDataManager authDataManager;
    @Inject Context context;

    /**
     * Set only by setAuthRequest; approve and reject read its id, so it holds the last pending
     * request that was loaded.
     */
    private AuthRequest authRequest;

    /**
     * Shared by approve and reject: success closes the screen, and failure shows an error, which
     * also closes it.
     */
    private RequestCompletableObserver completionObserver = new RequestCompletableObserver() {
        @Override
        public void onComplete() {
            ifViewAttached(AuthRequestView::close);
        }

        @Override
        public void onRequestError(RequestException e, ErrorResponse errorResponse) {
            // Starts from the status-change error text; for errors that isOtherError accepts, a
            // non-empty server message is appended after one space, giving base text, space,
            // server text.
            String errorMessage = context.getString(R.string.auth_request_change_status_error);
            if (isOtherError(e)) {
                String error = ErrorResponse.getErrorMessage(errorResponse);
                errorMessage = Util.isStringEmpty(error) ? errorMessage :
                        String.format("%s %s", errorMessage, error);
            }

            // Copied into a final local because the lambda cannot capture a variable that was
            // reassigned.
            final String message = errorMessage;
            ifViewAttached(view -> {
                view.showError(message);
            });
        }
    };

    /**
     * Fields are filled from the application component during construction, so they are ready
     * before any method runs.
     */
    public AuthRequestPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void loadAuthRequest(String authRequestId) {
        ifViewAttached(view -> {
            view.showLoading(true);
        });

        authDataManager.getAuthRequest(authRequestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSingleObserver<AuthRequest>() {
                    @Override
                    public void onSuccess(AuthRequest authRequest) {
                        // Only a PENDING request is shown; any other status, including null, goes
                        // to showStatusError, which finishes the screen. The loader is not hidden
                        // here because showRequest hides it itself.
                        ifViewAttached(view -> {
                            AuthRequestStatus status = authRequest.getAuthRequestStatus();
                            if (status == AuthRequestStatus.PENDING) {
                                setAuthRequest(authRequest);
                            } else {
                                view.showStatusError(status);
                            }
                        });
                    }

                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                        ifViewAttached(view -> {
                            view.showLoading(false);

                            // Unlike the status-change path, errors that isOtherError rejects get
                            // the no-connection title appended, giving base text, space, title.
                            String errorMessage = context.getString(R.string.auth_request_loading_error);
                            if (isOtherError(exception)) {
                                String description = ErrorResponse.getErrorMessage(errorResponse);
                                errorMessage = Util.isStringEmpty(description) ? errorMessage :
                                        String.format("%s %s", errorMessage, description);

                            } else {
                                errorMessage = String.format("%s %s", errorMessage,
                                        context.getString(R.string.no_internet_connection_title));
                            }

                            view.showError(errorMessage);
                        });
                    }
                });
    }

    public void setAuthRequest(@NonNull AuthRequest authRequest) {
        // Rejects null with a NullPointerException before storing it.
        if (authRequest == null) throw new NullPointerException("authRequest");
        this.authRequest = authRequest;

        ifViewAttached(view -> {
            view.showRequest(authRequest);
        });
    }

    /**
     * Shows the loader, then sends an approval for the stored request's id, with the result
     * handled by completionObserver.
     */
    public void approve() {
        ifViewAttached(view -> {
            view.showLoading(true);
        });

        authDataManager.approveRequest(authRequest.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(completionObserver);
    }

    /**
     * Same as approve but calls cancelRequest, so rejecting and approving share the same success
     * and error handling.
     */
    public void reject() {
        ifViewAttached(view -> {
            view.showLoading(true);
        });

        authDataManager.cancelRequest(authRequest.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(completionObserver);
    }

}
