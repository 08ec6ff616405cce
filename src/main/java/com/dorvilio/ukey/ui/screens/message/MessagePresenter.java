/*
 * Presenter for the message screen, adding no behaviour beyond BasePresenter.
 */
package com.dorvilio.ukey.ui.screens.message;

import com.dorvilio.ukey.ui.screens.base.BasePresenter;

public class MessagePresenter extends BasePresenter<MessageView>{

}
