/*
 * Signs in on the sign-in screen and checks the three outcomes: success, a refusal, and no
 * connection. Each test counts the user's sessions on the server before acting and compares
 * afterwards, so success is proven by one new session, and a refusal or an offline attempt by
 * none. Success also stores the profile's userId locally and opens the cabinet.
 */
package com.dorvilio.ukey.ui.screens.authorization.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TextInputLayout;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.ui.screens.authorization.AccountTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;

import org.junit.Test;

/** The user signs in with login and password and lands in the cabinet. */
public class SignInActivityTest extends AccountTestCase {

    private static SignInActivity signInScreen() {
        grantStorage();
        return launch(SignInActivity.class, SignInActivity.createIntent(app()));
    }

    private static void signInOn(SignInActivity screen, String login, String password) {
        type(screen, R.id.loginEditText, login);
        type(screen, R.id.passwordEditText, password);
        click(screen, R.id.signInButton);
    }

    @Test
    public void signingInOpensTheCabinet() {
        SignInActivity screen = signInScreen();
        // Sessions are compared as a difference, because the count may not start at zero.
        int sessions = server.sessionCount(USER);
        signInOn(screen, USER, PASSWORD);

        next(CabinetActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals(sessions + 1, server.sessionCount(USER));
        // The locally stored id must match the userId in the server's profile.
        assertEquals(server.profile(USER).get("userId").getAsString(), new UserDataManager().getUserId());
    }

    @Test
    public void emptyFieldsAreRequiredAndAWrongPasswordShowsTheServersMessage() {
        SignInActivity screen = signInScreen();
        int sessions = server.sessionCount(USER);
        // Both empty fields get the required error before anything is sent.
        signInOn(screen, "", "");
        String required = screen.getString(R.string.error_filed_empty);
        assertEquals(required, ((TextInputLayout) screen.findViewById(R.id.loginInputLayout)).getError().toString());
        assertEquals(required, ((TextInputLayout) screen.findViewById(R.id.passwordInputLayout)).getError().toString());

        signInOn(screen, USER, "wrong-password");
        // The server's refusal text is shown as is.
        assertEquals("Invalid username or password", snackbar(screen));
        assertFalse(screen.isFinishing());
        // The refusal starts no other screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(sessions, server.sessionCount(USER));
        assertFalse(new UserDataManager().hasUserId());
    }

    @Test
    public void withoutConnectionTheNoConnectionDialogShows() {
        SignInActivity screen = signInScreen();
        int sessions = server.sessionCount(USER);
        goOffline();
        signInOn(screen, USER, PASSWORD);

        // The connection failure shows the shared dialog and leaves the user on this screen.
        waitForNoConnectionDialog(screen);
        assertFalse(screen.isFinishing());
        assertEquals(sessions, server.sessionCount(USER));
    }
}
