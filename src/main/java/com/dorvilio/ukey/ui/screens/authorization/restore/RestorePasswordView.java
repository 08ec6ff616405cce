/*
 * Screen contract for password reset: show a loader, or replace the screen with a result message.
 */
package com.dorvilio.ukey.ui.screens.authorization.restore;

import com.dorvilio.ukey.data.model.common.Message;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface RestorePasswordView extends BaseScreenMvpView {
    void showMessageScreen(Message message);
    void showLoading(boolean isShow);
}
