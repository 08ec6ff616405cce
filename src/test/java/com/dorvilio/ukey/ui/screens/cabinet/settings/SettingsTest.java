/*
 * Robolectric tests of the settings reached from the cabinet menu, run against the test server.
 * The password tests each load a user of their own with a distinct email, open Change password
 * through UserJourneys, submit three fields and then check on the server with canSignIn which
 * password works. The remaining tests cover the settings entries (about, certificate sync, showing
 * the instruction again, the hidden developers menu) and clearing the local Realm data.
 */
package com.dorvilio.ukey.ui.screens.cabinet.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UserJourneys;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.services.CryptoSyncService;
import com.dorvilio.ukey.ui.dialogs.info.addkey.AddKeyInfoDialogFragment;
import com.dorvilio.ukey.ui.screens.about.AboutActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.cabinet.settings.changepassword.ChangePasswordActivity;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

/** Change password and the settings entries, reached from the cabinet's menu. */
public class SettingsTest extends AppTestCase {

    /** A user of one's own, so that changing the password leaves the other tests' user alone. */
    private static String newUser(String name) throws Exception {
        // Each test passes a different name, so the emails and accounts never collide.
        String email = name + "@example.com";
        server.load(new JsonParser().parse("{\"users\":[{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD
                + "\",\"firstName\":\"Леся\",\"lastName\":\"Українка\"}]}").getAsJsonObject());
        // Signs the app in as the new user, so the screens opened afterwards act on this account.
        new AuthDataManager().login(email, PASSWORD).blockingGet();
        return email;
    }

    private static boolean canSignIn(String email, String password) {
        try {
            // blockingGet rethrows a failed login as a RuntimeException, which is read here as
            // "cannot sign in".
            new AuthDataManager().login(email, password).blockingGet();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static ChangePasswordActivity openChangePassword() {
        grantStorage();
        CabinetActivity cabinet = UserJourneys.openCabinet().get();
        SettingsActivity settings = UserJourneys.openSettings(cabinet);
        UserJourneys.clickPreference(settings, R.string.pref_change_password);
        // Clicking the preference only records an intent; the test checks its target and then
        // launches that activity itself.
        Intent intent = nextStarted();
        assertEquals(ChangePasswordActivity.class.getName(), intent.getComponent().getClassName());
        return launch(ChangePasswordActivity.class, intent);
    }

    private static void submit(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        type(screen, R.id.oldPasswordEditText, old);
        type(screen, R.id.newPasswordEditText, fresh);
        type(screen, R.id.confirmPasswordEditText, confirm);
        screen.findViewById(R.id.changePasswordButton).performClick();
    }

    private static CharSequence errorOf(ChangePasswordActivity screen, int layoutId) {
        // TextInputLayout holds the field's error; null means no error is shown.
        return screen.<android.support.design.widget.TextInputLayout>findViewById(layoutId).getError();
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String email = newUser("change");
        ChangePasswordActivity screen = openChangePassword();

        submit(screen, PASSWORD, "newSecret7", "newSecret7");

        // Success finishes the screen, so the wait ends once it is finishing.
        waitUntil("the change to finish", screen::isFinishing);
        assertEquals(screen.getString(R.string.change_password_successfully_message), ShadowToast.getTextOfLatestToast());
        assertTrue(canSignIn(email, "newSecret7"));
        // The old password must stop working, not just the new one start.
        assertFalse(canSignIn(email, PASSWORD));
    }

    @Test
    public void changePasswordChecksEveryFieldBeforeSending() throws Exception {
        String email = newUser("checks");
        ChangePasswordActivity screen = openChangePassword();

        // Each field fails a different check: old is empty, "short" has 5 characters against a
        // minimum of 6, and "other1" differs from the new password.
        submit(screen, "", "short", "other1");

        assertEquals(screen.getString(R.string.error_filed_empty), String.valueOf(errorOf(screen, R.id.oldPasswordInputLayout)));
        assertEquals(screen.getString(R.string.error_incorrect_field_length_min, 6),
                String.valueOf(errorOf(screen, R.id.newPasswordInputLayout)));
        assertEquals(screen.getString(R.string.error_passwords_not_equal),
                String.valueOf(errorOf(screen, R.id.confirmPasswordInputLayout)));
        // An always-true wait only gives queued work a turn before checking that nothing was sent:
        // the old password still signs in.
        waitUntil("nothing to be sent", () -> true);
        assertFalse(screen.isFinishing());
        assertTrue(canSignIn(email, PASSWORD));

        // Typing again clears the error of the edited field.
        type(screen, R.id.oldPasswordEditText, "x");
        assertNull(errorOf(screen, R.id.oldPasswordInputLayout));
    }

    @Test
    public void wrongCurrentPasswordShowsTheServersMessageAndKeepsTheUserSignedIn() throws Exception {
        String email = newUser("wrong");
        ChangePasswordActivity screen = openChangePassword();

        submit(screen, "not-my-password", "newSecret7", "newSecret7");

        // The server's own message is shown as it is.
        waitUntil("the server's answer", () -> visibleTexts(screen).contains("Current password is incorrect"));
        assertFalse(screen.isFinishing());
        assertNull(nextStarted());
        assertTrue(canSignIn(email, PASSWORD));
    }

    @Test
    public void changePasswordWithoutConnectionSaysItFailed() throws Exception {
        newUser("offline");
        ChangePasswordActivity screen = openChangePassword();
        // The connection is cut only after the screen is open, so only the change request fails.
        goOffline();

        submit(screen, PASSWORD, "newSecret7", "newSecret7");

        waitUntil("the failure", () -> visibleTexts(screen).contains(screen.getString(R.string.change_password_unexpected_error)));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void settingsEntriesLeadWhereTheySay() throws Exception {
        grantStorage();
        signIn();
        // The controller is kept rather than just its activity, so the later intent can be
        // delivered with newIntent.
        ActivityController<CabinetActivity> cabinet = UserJourneys.openCabinet();
        // The first start shows the instruction; the user closes it.
        DialogFragment instruction = (DialogFragment) cabinet.get().getSupportFragmentManager()
                .findFragmentByTag(AddKeyInfoDialogFragment.getDialogTag());
        assertNotNull(instruction);
        // The instruction must be closed first, since its dialog would sit over the cabinet while
        // settings are opened.
        instruction.getDialog().findViewById(R.id.closeButton).performClick();
        waitUntil("the instruction to close", () -> cabinet.get().getSupportFragmentManager()
                .findFragmentByTag(AddKeyInfoDialogFragment.getDialogTag()) == null);
        SettingsActivity settings = UserJourneys.openSettings(cabinet.get());

        // The developers menu entry is not shown to this user.
        assertFalse(visibleTexts(settings).contains(settings.getString(R.string.pref_developers_menu)));

        UserJourneys.clickPreference(settings, R.string.pref_about);
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());

        UserJourneys.clickPreference(settings, R.string.pref_sync_certificates);
        assertEquals(settings.getString(R.string.settings_sync_certificates_started), ShadowToast.getTextOfLatestToast());
        // The sync service is started with is_show_sync_message set, which the default false would
        // otherwise hide.
        assertTrue(UserJourneys.startedService(CryptoSyncService.class).getBooleanExtra("is_show_sync_message", false));

        // The instruction again: back to the cabinet, which shows it once more.
        UserJourneys.clickPreference(settings, R.string.pref_instruction);
        Intent back = nextStarted();
        assertEquals(CabinetActivity.class.getName(), back.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP and SINGLE_TOP, so the running cabinet receives the
        // intent instead of a new one starting; the test delivers it with newIntent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        // The show-instruction preference is set before the cabinet reacts; afterwards the read
        // with default true returns false, which proves the key is present and was reset once the
        // instruction showed.
        assertTrue(app().getSharedPreferences("ukey_preferences", Context.MODE_PRIVATE)
                .getBoolean("config_is_show_instruction_on_app_start", false));
        cabinet.newIntent(back);
        waitUntil("the instruction", () -> cabinet.get().getSupportFragmentManager()
                .findFragmentByTag(AddKeyInfoDialogFragment.getDialogTag()) != null);
        assertFalse(app().getSharedPreferences("ukey_preferences", Context.MODE_PRIVATE)
                .getBoolean("config_is_show_instruction_on_app_start", true));
    }

    @Test
    public void clearCacheEmptiesTheLocalData() {
        grantStorage();
        signIn();
        CabinetActivity cabinet = UserJourneys.openCabinet().get();
        // Opened with the app's own configuration to see its data: one Profile row is stored after
        // sign-in.
        Realm realm = Realm.getInstance(new RealmDatabase().getConfiguration());
        assertEquals(1, realm.where(Profile.class).count());
        SettingsActivity settings = UserJourneys.openSettings(cabinet);

        UserJourneys.clickPreference(settings, R.string.pref_clear_cache);

        waitUntil("the cache to clear", () -> settings.getString(R.string.settings_clear_cache_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        // The same instance now counts zero profiles; it is closed because Realm instances must be
        // closed by whoever opened them.
        assertEquals(0, realm.where(Profile.class).count());
        realm.close();
    }
}
