/*
 * Callbacks the request presenter uses to drive its screen: loading state, showing a pending
 * request, error and status messages, and closing.
 */
package com.dorvilio.ukey.ui.screens.authorization.request;

import com.dorvilio.ukey.constants.enums.AuthRequestStatus;
import com.dorvilio.ukey.data.model.auth.request.AuthRequest;
import com.dorvilio.ukey.ui.screens.base.BaseMvpView;

public interface AuthRequestView extends BaseMvpView {
    void showLoading(boolean isShow);

    void showError(String message);

    void showRequest(AuthRequest authRequest);

    void close();

    void showStatusError(AuthRequestStatus status);
}
