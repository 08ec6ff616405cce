/*
 * Sends a password reset request for an email through AuthDataManager and turns the result into
 * view updates. On success it tracks an analytics event and opens a message screen naming the
 * email. On failure it chooses between a server message, a no-connection dialog and a generic
 * toast. The work is subscribed on an io thread and observed on the main thread.
 */
package com.dorvilio.ukey.ui.screens.authorization.restore;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.analytics.AnalyticsEvent;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.common.Message;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RestorePasswordPresenter extends BasePresenter<RestorePasswordView> {

    @Inject Context context;
    @Inject AnalyticsTracker analyticsTracker;
    @Inject AuthDataManager authDataManager;

    public RestorePasswordPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void requestPasswordReset(final String email) {
        // Unlike the callbacks, this line uses getView() with no attachment check, so call this
        // method only while the view is attached.
        getView().showLoading(true);

        authDataManager.restorePassword(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Tracked before the attachment check, so the event is recorded even if
                        // the screen has gone.
                        analyticsTracker.track(new AnalyticsEvent.RestorePasswordEvent());

                        if (isViewAttached()) {
                            getView().showLoading(false);
                            Message message = new Message(
                                    Message.MessageType.INFO,
                                    context.getString(R.string.restore_password_success_title),
                                    context.getString(R.string.restore_password_success_description, email),
                                    R.drawable.ic_emailing);
                            getView().showMessageScreen(message);
                        }
                    }

                    @Override
                    public void onRequestError(RequestException requestException, ErrorResponse errorResponse) {
                        if (isViewAttached()) {
                            getView().showLoading(false);

                            // HTTP errors show the server's message. NETWORK errors show the
                            // no-connection dialog unless isOtherError accepts them; those, like
                            // any other kind, fall through to the generic toast.
                            switch (requestException.getKind()) {
                                case HTTP:
                                    getView().showMessage(errorResponse.getMessage());
                                    return;
                                case NETWORK:
                                    if (isOtherError(requestException)) {
                                        break;
                                    }
                                    getView().showNoConnectionDialog();
                                    return;
                                default:
                                    break;
                            }

                            getView().showToastResource(R.string.restore_password_unexpected_error);
                        }
                    }
                });
    }
}
