/*
 * Reaches the password-reset screen from sign-in and sends a reset by e-mail. A well-formed
 * address that the server knows leads to the message screen and a reset recorded on the server. A
 * malformed address is refused on the form, and one the server does not know gets the server's
 * message in a snackbar while the screen stays open.
 */
package com.dorvilio.ukey.ui.screens.authorization.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.screens.authorization.AccountTestCase;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.dorvilio.ukey.ui.screens.message.MessageActivity;

import org.junit.Test;

import java.util.Collections;

/** From sign-in the user asks for a password reset by e-mail. */
public class RestorePasswordActivityTest extends AccountTestCase {

    /**
     * The screen is launched from the intent the sign-in tap started, so the link from sign-in is
     * tested too.
     */
    private static RestorePasswordActivity restoreScreen() {
        grantStorage();
        SignInActivity signIn = launch(SignInActivity.class, SignInActivity.createIntent(app()));
        click(signIn, R.id.restorePasswordButton);
        return launch(RestorePasswordActivity.class, next(RestorePasswordActivity.class));
    }

    @Test
    public void askingForAResetShowsTheMessageScreen() {
        RestorePasswordActivity screen = restoreScreen();
        type(screen, R.id.loginEditText, USER);
        click(screen, R.id.resetPasswordButton);

        MessageActivity message = launch(MessageActivity.class, next(MessageActivity.class));
        assertTrue(screen.isFinishing());
        assertTrue(visibleTexts(message).contains(screen.getString(R.string.restore_password_success_description, USER)));
        // Exactly one reset, for USER, reached the server.
        assertEquals(Collections.singletonList(USER), server.passwordResets());
    }

    @Test
    public void aMalformedAddressIsRefusedHereAndAnUnknownOneByTheServer() {
        RestorePasswordActivity screen = restoreScreen();
        // An address without an at sign is refused by the form with an error on the input layout.
        type(screen, R.id.loginEditText, "test.example.com");
        click(screen, R.id.resetPasswordButton);
        assertEquals(screen.getString(R.string.error_email_incorrect),
                ((TextInputLayout) screen.findViewById(R.id.loginInputLayout)).getError().toString());

        type(screen, R.id.loginEditText, "nobody@example.com");
        click(screen, R.id.resetPasswordButton);
        // The server's message is shown word for word.
        assertEquals("No account with that username or email has been found", snackbar(screen));
        assertFalse(screen.isFinishing());
        // The unknown address leaves no reset recorded.
        assertFalse(server.passwordResets().contains("nobody@example.com"));
    }
}
