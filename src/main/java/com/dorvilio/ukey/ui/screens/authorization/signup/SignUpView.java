/*
 * Callbacks the sign-up presenter uses to toggle loading and open a result message.
 */
package com.dorvilio.ukey.ui.screens.authorization.signup;

import com.dorvilio.ukey.data.model.common.Message;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface SignUpView extends BaseScreenMvpView {

    void setLoading(boolean loading);

    void openMessage(Message message);
}
