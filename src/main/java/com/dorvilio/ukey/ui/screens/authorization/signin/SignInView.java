package com.dorvilio.ukey.ui.screens.authorization.signin;

import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

/**
 * Adds a loading indicator and the hand-off after a successful sign-in to the base screen view.
 */
public interface SignInView extends BaseScreenMvpView {

    void setLoading(boolean loading);

    /**
     * SignInActivity opens the cabinet; LoginActivity returns a result to its caller instead.
     */
    void openCabinet();
}
