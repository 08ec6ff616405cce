/*
 * Decides where the splash screen goes next, based on permission results and whether a user id is
 * stored. onPermissionsResult splits denied permissions into those that can still be explained and
 * those the user blocked, then picks the matching view state. With nothing denied, it schedules
 * navigation. Each call reaches the view only through ifViewAttached callbacks.
 */
package com.dorvilio.ukey.ui.screens.splash;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v7.preference.PreferenceManager;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.local.PreferenceHelper;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashView> {

    UserDataManager userDataManager;
    Context context;

    public SplashPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void showPermissionRationale(String permission) {
        // Only WRITE_EXTERNAL_STORAGE has an explanation text; any other permission passes through
        // without a dialog.
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                ifViewAttached(view -> {
                    view.showPermissionExplanation(permission, context.getString(R.string.permission_explanation_write_external_storage));
                });
                break;
            }
        }
    }

    public void onPermissionsResult(String[] permissions, int[] grantResults) {
        ifViewAttached(view -> {
            boolean anyDenied = false;
            boolean anyPermanentlyDenied = false;
            for(int i=0;i<permissions.length;i++){
                String permission = permissions[i];
                // Example: storage denied with rationale allowed shows an explanation dialog and
                // the required layout. Denied with rationale false counts as permanent, so the
                // settings layout wins even if another permission could still be explained.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    anyDenied = true;
                    if (view.shouldShowRationale(permission)) {
                        showPermissionRationale(permission);
                    } else {
                        anyPermanentlyDenied = true;
                    }
                }
            }
            if (anyDenied) { //if any of required permissions are denied
                if (anyPermanentlyDenied) {
                    view.showPermissionsDenied(); //ask user to allow permissions in app settings
                } else {
                    showPermissionsDenied(); //show permission required layout
                }
            } else {
                proceedToNextScreen();
            }
        });


    }

    public void proceedToNextScreen() {
        // The one-second delay keeps the splash visible briefly. The attached-view check runs when
        // the delay ends, not when it is scheduled.
        new Handler().postDelayed(() ->
                ifViewAttached(view -> {
                    if (userDataManager.hasUserId())
                        view.navigateToCabinet();
                    else view.navigateToSignIn();
                }), 1000);
    }

    public void checkPermissions() {
        ifViewAttached(view -> {
            view.showProgress();
            view.retryPermissionCheck();
        });
    }

    public void loadPreferences() {
        // With readAgain false, defaults are applied only the first time, so later launches keep
        // values the user changed.
        PreferenceManager.setDefaultValues(context, PreferenceHelper.PREFERENCES_NAME, Context.MODE_PRIVATE, R.xml.preferences, false);
    }

    public void showPermissionsDenied(){
        ifViewAttached(SplashView::showPermissionsRequired);
    }
}
