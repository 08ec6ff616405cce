/*
 * Drives registration: signUp turns on the loading state, sends the user to the auth data manager
 * on an io thread and handles the result on the main thread. On success it records an analytics
 * event and, if a view is still attached, opens an info message naming the user's first name and
 * email. On failure it picks between the server's message, a no-connection dialog and a generic
 * toast. Dependencies are field-injected in the constructor, so they are set before signUp can
 * run.
 */
package com.dorvilio.ukey.ui.screens.authorization.signup;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.analytics.AnalyticsEvent;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.auth.User;
import com.dorvilio.ukey.data.model.common.Message;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SignUpPresenter extends BasePresenter<SignUpView> {

    @Inject
    Context context;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    AuthDataManager authDataManager;

    public SignUpPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void signUp(final User user) {
        // No attached-view check here, so signUp must be called only while a view is attached, as
        // it is from the activity's click handler.
        getView().setLoading(true);
        // subscribeOn puts the request on the io scheduler and observeOn delivers the callbacks
        // below on the main thread, where view calls are made.
        authDataManager.registerUser(user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestCompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Tracked before the attached-view check, so the event is recorded even if
                        // the screen has gone.
                        analyticsTracker.track(new AnalyticsEvent.SignUpEvent());
                        if(isViewAttached()){
                            getView().setLoading(false);
                            Message message = new Message(Message.MessageType.INFO,
                                    context.getString(R.string.sign_up_success_title, user.getFirstName()),
                                    context.getString(R.string.sign_up_success_description, user.getEmail()),
                                    R.drawable.ic_emailing);
                            getView().openMessage(message);
                        }
                    }

                    @Override
                    public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                        if(isViewAttached()) {
                            getView().setLoading(false);
                            switch (e.getKind()) {
                                case HTTP:
                                    // For HTTP failures the server's own message from
                                    // errorResponse is shown.
                                    getView().showMessage(errorResponse.getMessage());
                                    return;
                                case NETWORK:
                                    // When isOtherError is true the NETWORK case breaks to the
                                    // generic toast below; otherwise the no-connection dialog is
                                    // shown.
                                    if (isOtherError(e))
                                        break;
                                    getView().showNoConnectionDialog();
                                    return;
                                default:
                                    break;
                            }
                            // Reached by the NETWORK break and by any other kind; HTTP and plain
                            // NETWORK errors return before it.
                            getView().showToastResource(R.string.sign_up_unexpected_error);
                        }
                    }
                });
    }
}
