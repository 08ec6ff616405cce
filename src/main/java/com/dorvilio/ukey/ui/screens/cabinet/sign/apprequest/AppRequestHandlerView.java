/*
 * Callbacks AppRequestHandlerPresenter drives: the loader, the login screen, save failure, and
 * opening the stored request for signing.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.apprequest;

import com.dorvilio.ukey.data.model.request.Request;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface AppRequestHandlerView extends BaseScreenMvpView {

    void showLoader(boolean show);

    void showAuthorizationView();

    void showSaveError();

    void openSignRequest(Request savedRequest);

}
