package com.dorvilio.ukey.ui.screens.cabinet.main;

import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

/**
 * What the cabinet presenter can ask its screen to show.
 */
public interface CabinetView extends BaseScreenMvpView {

    void showProfile(Profile profile);

    void showInstruction();
}
