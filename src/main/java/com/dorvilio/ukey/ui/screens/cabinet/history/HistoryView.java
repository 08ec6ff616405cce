/*
 * Callbacks HistoryPresenter uses to drive the history screen; HistoryFragment implements them.
 */
package com.dorvilio.ukey.ui.screens.cabinet.history;

import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

import java.util.List;

public interface HistoryView extends BaseScreenMvpView {

    /**
     * Signatures currently held; the presenter sizes a full reload so it covers at least this
     * many.
     */
    int getSignaturesCount();

    void setProfile(Profile profile);

    void showServerUnavailable();

    void setRefreshing(boolean refreshing);

    void showSignatures(List<CommonSignature> signaturesList);

    void setLoadingFooter(boolean show);

    void appendSignatures(List<CommonSignature> signaturesList);

    void showLoadError();

}
