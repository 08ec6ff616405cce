/*
 * Launch screen that makes sure runtime permissions are granted before routing the user onward. On
 * each onStart the presenter triggers a check. Missing location permissions are requested first
 * with code 1000, then missing storage permissions with code 1001. Only when all storage
 * permissions are held does the presenter wait and open the cabinet or sign-in screen. Results for
 * code 1001 go to the presenter, which switches between the progress bar, a "required" layout and
 * a "denied" layout whose button opens the app's system settings.
 */
package com.dorvilio.ukey.ui.screens.splash;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.configuration.AppConfiguration;
import com.dorvilio.ukey.ui.dialogs.permission.PermissionExplanationDialogFragment;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.base.callbacks.PermissionExplanationCallback;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseMvpActivity<SplashView, SplashPresenter> implements SplashView, PermissionExplanationCallback {

    ProgressBar progressBar;
    LinearLayout permissionsRequiredLayout;
    LinearLayout requiredPermissionsDeniedLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Seeds default preference values before any navigation can read them.
        getPresenter().loadPreferences();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the settings screen opened by
        // openAppPermissionsSettings, so permissions granted there are picked up.
        getPresenter().checkPermissions();
    }

    /**
     * Returns true when all storage permissions are held, or on devices below Android M, where
     * they are granted at install time. Otherwise it starts an asynchronous request with code 1001
     * and returns false, leaving the next step to onRequestPermissionsResult.
     */
    private boolean checkRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missingPermissions = getMissingRequiredPermissions();
            if (missingPermissions.size() > 0) {
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1001);
                return false;
            }
        }
        return true;
    }

    /**
     * Same pattern for location permissions with code 1000; a false return means the answer
     * arrives later through case 1000.
     */
    private boolean checkAdditionalPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missingPermissions = getMissingAdditionalPermissions();
            if (missingPermissions.size() > 0) {
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1000);
                return false;
            }
        }
        return true;
    }

    private void checkPermissionsAndProceed() {
        if(checkRequiredPermissions())
            getPresenter().proceedToNextScreen();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Location results are not inspected: whether they were granted or not, the flow moves
            // on to the storage check.
            case 1000: {
                checkPermissionsAndProceed();
                break;
            }
            case 1001: {
                // The arrays come back empty when the request is cancelled; nothing changes then,
                // and the next onStart checks again.
                if (grantResults.length > 0) {
                    getPresenter().onPermissionsResult(permissions, grantResults);
                }
                break;
            }
        }
    }

    private List<String> getMissingRequiredPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : AppConfiguration.Permissions.STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }

    private List<String> getMissingAdditionalPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : AppConfiguration.Permissions.LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }

    @Override
    public void showPermissionExplanation(String permission, String explanation) {
        PermissionExplanationDialogFragment permissionExplanationDialogFragment = PermissionExplanationDialogFragment.newInstance(permission, explanation);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(permissionExplanationDialogFragment, PermissionExplanationDialogFragment.buildRequestKey(permission));
        transaction.commit();
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        // Android returns false both before the first request and after the user chose not to be
        // asked again. After a denial, the presenter treats false as permanent.
        return shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void navigateToCabinet() {
        progressBar.setVisibility(View.GONE);
        startActivity(CabinetActivity.createIntent(this));
        // finish removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void navigateToSignIn() {
        progressBar.setVisibility(View.GONE);
        startActivity(SignInActivity.createIntent(this));
        finish();
    }

    @Override
    public void showPermissionsRequired() {
        progressBar.setVisibility(View.GONE);
        requiredPermissionsDeniedLayout.setVisibility(View.GONE);
        permissionsRequiredLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        requiredPermissionsDeniedLayout.setVisibility(View.GONE);
        permissionsRequiredLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPermissionsDenied() {
        progressBar.setVisibility(View.GONE);
        permissionsRequiredLayout.setVisibility(View.GONE);
        requiredPermissionsDeniedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void retryPermissionCheck() {
        // Location is checked first; the storage check runs here only when no location permission
        // is missing.
        if (checkAdditionalPermissions()) {
            checkPermissionsAndProceed();
        }
    }

    @Override
    public void requestPermission(String permission) {
        showProgress();
        // Uses code 1001 so a single-permission result takes the same presenter path as the full
        // storage request.
        requestPermissions(new String[] {permission}, 1001);
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    public void onCheckPermissionsClick() {
        showProgress();
        checkPermissionsAndProceed();
    }

    public void openAppPermissionsSettings() {
        // Opens this app's details page in system settings, where the user can grant permissions
        // that can no longer be requested through a dialog.
        Uri packageUri = Uri.fromParts("package", getPackageName(), null);
        Intent appDetailsSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appDetailsSettings.setData(packageUri);
        startActivityForResult(appDetailsSettings, 1005);
    }
}
