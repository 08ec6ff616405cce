package com.dorvilio.ukey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A1: the app starts from its manifest and its launcher routes to sign-in or the cabinet. Run alone, it is the
 * README's start command: it prints the screen the start reaches (-Dukey.start prints it).
 */
public class StartAppTest extends AppTestCase {

    /** Follows the start from the launcher, as Android would, to the screen where it settles. */
    private static Activity start() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitUntil("the splash screen to route", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        if (System.getProperty("ukey.start") != null) {
            System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + visibleTexts(screen));
        }
        assertTrue(splash.isFinishing());
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void freshStartWithStorageGrantedLandsOnSignIn() {
        grantStorage();
        assertEquals(SignInActivity.class, start().getClass());
    }

    @Test
    public void signedInUserLandsOnCabinet() {
        grantStorage();
        signIn();
        assertEquals(CabinetActivity.class, start().getClass());
    }

    @Test
    public void deniedStoragePermissionShowsTheSettingsPrompt() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        splash.onRequestPermissionsResult(1001, storage, denied);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Denied without a rationale to show: only the settings page can grant it now.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.requiredPermissionsDeniedLayout).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.permissionRequiredLayout).getVisibility());
        assertFalse(splash.isFinishing());
    }
}
