/*
 * Operations the about presenter calls on its screen: show the app version, server URL and server
 * version, toggle loading, and launch URL or email intents.
 */
package com.dorvilio.ukey.ui.screens.about;

import android.content.Intent;
import android.net.Uri;

import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface AboutView extends BaseScreenMvpView {
    void openUrl(Uri parse);

    void sendEmail(Intent intent);

    void showAppVersion(String version);

    void showServerVersion(String version);

    void setServerVersionLoading(boolean progress);

    void showServerUrl(String url);
}
