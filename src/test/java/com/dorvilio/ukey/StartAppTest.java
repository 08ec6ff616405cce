package com.dorvilio.ukey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.splash.SplashActivity;

import org.junit.Test;

/**
 * The app starts from its manifest and its launcher routes to sign-in or the cabinet. Run alone, it is the
 * README's start command: it prints the screen the start reaches (-Dukey.start prints it).
 */
public class StartAppTest extends AppTestCase {

    @Test
    public void freshStartWithStorageGrantedLandsOnSignIn() {
        grantStorage();
        assertEquals(SignInActivity.class, start().get().getClass());
    }

    @Test
    public void signedInUserLandsOnCabinet() {
        grantStorage();
        signIn();
        assertEquals(CabinetActivity.class, start().get().getClass());
    }

    @Test
    public void deniedStoragePermissionShowsTheSettingsPrompt() {
        SplashActivity splash = denyStorage(false);
        // Denied without a rationale to show: only the settings page can grant it now.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.requiredPermissionsDeniedLayout).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.permissionRequiredLayout).getVisibility());
        assertFalse(splash.isFinishing());
    }
}
