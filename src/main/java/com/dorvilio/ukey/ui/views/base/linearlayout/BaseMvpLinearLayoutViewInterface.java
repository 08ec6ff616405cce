/*
 * MVP view contract for layouts that report messages by toast resource or error.
 */
package com.dorvilio.ukey.ui.views.base.linearlayout;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseMvpLinearLayoutViewInterface extends MvpView {

    void showToastResource(int messageRes);

    void showError(String error, Throwable throwable);

}
