/*
 * Runs one sign-in request. login shows loading on the view, calls authDataManager.login off the
 * main thread and receives the answer on it. On success it tracks a login event and opens the
 * cabinet; on failure it turns the RequestException into a message, a no-connection dialog or a
 * generic toast. The presenter must be created after the application component exists, because its
 * constructor injects itself from that component.
 */
package com.dorvilio.ukey.ui.screens.authorization.signin;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.analytics.AnalyticsEvent;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Signs the user in through AuthDataManager.login (token, profile and user id are stored there)
 * and reports progress, success or the server's error message back to SignInView.
 */
public class SignInPresenter extends BasePresenter<SignInView> {

    @Inject
    Context context;
    @Inject
    AuthDataManager authDataManager;
    @Inject
    UserDataManager userDataManager;
    @Inject
    AnalyticsTracker analyticsTracker;

    public SignInPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void login(String login, String password) {
        // Loading is shown before the request starts, and both callbacks below set it back to
        // false.
        withView(view -> view.setLoading(true));

        // subscribeOn runs the request on the io scheduler, and observeOn brings the result back
        // to the main thread, where the view may be touched.
        authDataManager.login(login, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSingleObserver<Profile>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addDestroyDisposable, which ties it to the
                        // presenter's destroy handling.
                        addDestroyDisposable(d);
                    }

                    @Override
                    public void onSuccess(Profile profile) {
                        analyticsTracker.track(new AnalyticsEvent.LoginEvent());

                        withView(view -> {
                            view.setLoading(false);
                            view.openCabinet();
                        });
                    }

                    @Override
                    public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                        withView(view -> {
                            view.setLoading(false);
                            // HTTP errors (a wrong password among them) show the server's message;
                            // a missing connection shows the dialog; anything else a generic toast.
                            switch (e.getKind()) {
                                case HTTP:
                                    // An HTTP error with no parsed body or no message falls
                                    // through to the generic toast. For example, a null
                                    // errorResponse ends at showToastResource.
                                    if (errorResponse != null && errorResponse.getMessage() != null) {
                                        view.showMessage(errorResponse.getMessage());
                                        return;
                                    }
                                    break;
                                case NETWORK:
                                    // A NETWORK error for which isOtherError returns true gets the
                                    // generic toast instead of the no-connection dialog.
                                    if (isOtherError(e)) {
                                        break;
                                    }
                                    view.showNoConnectionDialog();
                                    return;
                                default:
                                    break;
                            }
                            view.showToastResource(R.string.sign_in_unexpected_error);
                        });
                    }
                });
    }
}
