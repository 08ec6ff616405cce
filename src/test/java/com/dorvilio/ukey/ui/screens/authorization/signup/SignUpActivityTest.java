/*
 * Reaches the registration screen from sign-in, fills the form, and checks both a successful
 * sign-up and each rule the form enforces. The form is checked in stages: empty fields, then
 * password length and match, then agreement to the terms; no profile appears on the server until
 * all of these pass. A taken e-mail passes the form and is refused by the server with a snackbar.
 */
package com.dorvilio.ukey.ui.screens.authorization.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.screens.authorization.AccountTestCase;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.dorvilio.ukey.ui.screens.message.MessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** From sign-in the user registers; the form is checked before anything is sent. */
public class SignUpActivityTest extends AccountTestCase {

    /**
     * Used only for the successful registration, so it must not already exist on the server.
     */
    private static final String EMAIL = "ivan@example.com";

    /**
     * Launched from the intent the sign-in tap started.
     */
    private static SignUpActivity signUpScreen() {
        grantStorage();
        SignInActivity signIn = launch(SignInActivity.class, SignInActivity.createIntent(app()));
        click(signIn, R.id.signUpButton);
        return launch(SignUpActivity.class, next(SignUpActivity.class));
    }

    /**
     * Types all five fields in form order; the view ids are used as they are named in the layout.
     */
    private static void fill(SignUpActivity screen, String first, String last, String email, String password, String again) {
        type(screen, R.id.firsNameEditText, first);
        type(screen, R.id.lastNameEditText, last);
        type(screen, R.id.emailEditText, email);
        type(screen, R.id.passwordEditText, password);
        type(screen, R.id.passwordConfirmEditText, again);
    }

    /**
     * Returns null when the layout shows no error, which lets the tests assert that an error was
     * cleared.
     */
    private static String error(SignUpActivity screen, int layoutId) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void registeringShowsTheMessageScreenAndCreatesTheAccount() {
        SignUpActivity screen = signUpScreen();
        // Both password entries match and are long enough.
        fill(screen, "Іван", "Франко", EMAIL, "kameniari", "kameniari");
        ((CheckBox) screen.findViewById(R.id.agreeWithTermsCheckbox)).setChecked(true);
        click(screen, R.id.signUpButton);

        MessageActivity message = launch(MessageActivity.class, next(MessageActivity.class));
        assertTrue(screen.isFinishing());
        assertTrue(visibleTexts(message).contains(screen.getString(R.string.sign_up_success_title, "Іван")));
        // The server's profile for the new e-mail carries the last name that was typed.
        assertEquals("Франко", server.profile(EMAIL).get("lastName").getAsString());
    }

    @Test
    public void eachRuleOfTheFormHoldsAndTheServerRefusesATakenEmail() {
        SignUpActivity screen = signUpScreen();
        // Submitting the empty form marks all four of these fields at once; the password message
        // has the minimum length of 6 filled in.
        click(screen, R.id.signUpButton);
        String required = screen.getString(R.string.error_filed_empty);
        assertEquals(required, error(screen, R.id.firstNameInputLayout));
        assertEquals(required, error(screen, R.id.lastNameInputLayout));
        assertEquals(screen.getString(R.string.error_email_incorrect), error(screen, R.id.emailInputLayout));
        assertEquals(screen.getString(R.string.error_incorrect_field_length_min, 6), error(screen, R.id.passwordInputLayout));

        // The passwords differ only in letter case, which is enough to count as different.
        fill(screen, "Леся", "Українка", "lesia@example.com", "lisova", "lisovA");
        click(screen, R.id.signUpButton);
        // Six characters meets the minimum, so the earlier length error is cleared.
        assertNull(error(screen, R.id.passwordInputLayout));
        assertEquals(screen.getString(R.string.error_passwords_not_equal), error(screen, R.id.passwordConfirmInputLayout));

        // Everything right but the terms: the terms are asked for and nothing is sent.
        type(screen, R.id.passwordConfirmEditText, "lisova");
        click(screen, R.id.signUpButton);
        // Without agreement to the terms the user gets a toast, and the server gets no profile.
        assertEquals(screen.getString(R.string.sign_up_not_agree_with_terms_error), ShadowToast.getTextOfLatestToast());
        assertNull(server.profile("lesia@example.com"));

        // Switching to USER's address makes the form valid but the e-mail already taken.
        type(screen, R.id.emailEditText, USER);
        ((CheckBox) screen.findViewById(R.id.agreeWithTermsCheckbox)).setChecked(true);
        click(screen, R.id.signUpButton);
        assertEquals("Email already exists", snackbar(screen));
        assertFalse(screen.isFinishing());
        // The refused sign-up leaves the existing account on the server.
        assertNotNull(server.profile(USER));
    }
}
