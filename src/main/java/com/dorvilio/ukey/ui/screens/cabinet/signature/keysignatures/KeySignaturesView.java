/*
 * Callbacks that KeySignaturesPresenter uses to drive the key signatures screen: refresh spinner,
 * list or empty state, load error and profile.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.keysignatures;

import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

import java.util.List;

public interface KeySignaturesView extends BaseScreenMvpView {
    void showRefreshing(boolean refreshing);

    void showSignatures(List<CommonSignature> fileSignatures);

    void showLoadError();

    void showProfile(Profile profile);
}
