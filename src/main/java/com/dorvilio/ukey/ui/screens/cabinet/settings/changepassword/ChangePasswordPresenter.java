/*
 * Sends a password change request for the screen and turns its outcome into ChangePasswordView
 * calls. The request runs on the io scheduler and its result arrives on the main thread. Progress
 * is turned on before subscribing and turned off in each outcome handler while a view is still
 * attached.
 */
package com.dorvilio.ukey.ui.screens.cabinet.settings.changepassword;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    /**
     * Set by ChangePasswordPresenter_MembersInjector during the inject call in the constructor. It
     * must stay non-private for that assignment.
     */
    AuthDataManager authDataManager;

    public ChangePasswordPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void changePassword(String oldPassword, String newPassword) {
        getView().showProgress(true);

        authDataManager.changePassword(oldPassword, newPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // The request can finish after the screen has been detached, so each
                        // callback checks first and otherwise does nothing.
                        if (isViewAttached()) {
                            getView().showProgress(false);
                            getView().showChangePasswordSuccess();
                        }
                    }

                    @Override
                    public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                        if (isViewAttached()) {
                            getView().showProgress(false);
                            // HTTP failures carry a server message, which is shown as a snackbar.
                            // Every other kind gets a fixed toast.
                            if (e.getKind() == RequestException.Kind.HTTP) {
                                getView().showMessage(errorResponse.getMessage());
                            } else {
                                getView().showToastResource(R.string.change_password_unexpected_error);
                            }
                        }
                    }
                });
    }
}
