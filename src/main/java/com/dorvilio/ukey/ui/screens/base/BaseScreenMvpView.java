/*
 * Adds the no-connection dialog call to the base message view contract.
 */
package com.dorvilio.ukey.ui.screens.base;

public interface BaseScreenMvpView extends BaseMvpView {

    void showNoConnectionDialog();
}
