/*
 * Operations the splash presenter drives on its screen: switching between progress and the
 * permission layouts, rationale queries, permission requests and navigation.
 */
package com.dorvilio.ukey.ui.screens.splash;

import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface SplashView extends BaseScreenMvpView {

    void showProgress();

    void showPermissionsDenied();

    void retryPermissionCheck();

    void showPermissionExplanation(String permission, String explanation);

    void navigateToSignIn();

    void showPermissionsRequired();

    boolean shouldShowRationale(String permission);

    void navigateToCabinet();
}
