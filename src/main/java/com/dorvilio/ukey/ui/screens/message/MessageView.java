/*
 * View contract for the message screen, adding nothing beyond BaseScreenMvpView.
 */
package com.dorvilio.ukey.ui.screens.message;

import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface MessageView extends BaseScreenMvpView {
}
