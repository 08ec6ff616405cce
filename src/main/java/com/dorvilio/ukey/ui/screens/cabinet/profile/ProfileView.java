package com.dorvilio.ukey.ui.screens.cabinet.profile;

import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

/**
 * What the profile presenter can ask its screen to show or open.
 */
public interface ProfileView extends BaseScreenMvpView {

    void setLoading(boolean loading);

    /**
     * Name, e-mail, photo and the devices signed in to the account.
     */
    void showProfile(Profile profile);

    void showKeysCount(long count);

    void showSignaturesCount(long count);

    void showRequestsCount(long count);

    void openSignIn();
}
