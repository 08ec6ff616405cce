/*
 * Drives two forced sign-out paths through the running app and checks the same outcome for both.
 * The first makes a real server call answer 401 by logging this device out from a second session.
 * The second feeds a LOGOUT push straight into the messaging service. Both paths must start
 * SignInActivity with FLAG_ACTIVITY_NEW_TASK and remove "user_id" and "token" from the
 * "ukey_preferences" store. Only the push path carries the reason, so it is shown on the sign-in
 * screen. A push naming another user id must start nothing and leave both keys in place. Each test
 * calls grantStorage() and then signIn() before anything else, so the store holds a session to
 * lose.
 */
package com.dorvilio.ukey;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorvilio.ukey.data.notifications.UKeyFirebaseMessagingService;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app signs the user out and opens sign-in when any call answers 401, or when a LOGOUT push names the
 * signed-in user.
 */
public class ForcedSignOutTest extends AppTestCase {

    /**
     * The app's session store: a signed-in user has both "user_id" and "token" here, and every
     * check in this class reads them.
     */
    private static SharedPreferences session() {
        return app().getSharedPreferences("ukey_preferences", Context.MODE_PRIVATE);
    }

    /** On the user's other phone: sign in and log every other device out, this one too. */
    private static void logThisDeviceOutFromAnotherPhone() throws Exception {
        // Signs in as the same USER with device uuid "other-phone", giving a second session whose
        // token can manage the account's devices.
        String token = http("POST", "api/auth/signin", null, new JsonParser().parse("{\"usernameOrEmail\":\"" + USER
                + "\",\"password\":\"" + PASSWORD + "\",\"deviceInfo\":{\"uuid\":\"other-phone\"}}").getAsJsonObject())
                .get("token").getAsString();
        // Every device on the profile except "other-phone" is logged out, this one included, so
        // its stored token stops being accepted.
        for (JsonElement device : http("GET", "api/profile", token, null).getAsJsonArray("deviceInfo")) {
            JsonObject d = device.getAsJsonObject();
            // A device entry with no "uuid" is also logged out; checking has() first keeps
            // getAsString() from failing on it.
            if (!d.has("uuid") || !"other-phone".equals(d.get("uuid").getAsString())) {
                http("POST", "api/users/logoutDevice/" + d.get("_id").getAsString(), token, null);
            }
        }
    }

    private static Intent signInScreenStarted() {
        Intent intent = next(SignInActivity.class);
        // The sign-in start must carry FLAG_ACTIVITY_NEW_TASK, and by the time it is seen the
        // session keys must already be gone.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(session().getString("user_id", null));
        assertNull(session().getString("token", null));
        return intent;
    }

    private static void pushLogout(String userId) {
        // The service is built and taken through create() first, then handed a data message with
        // "type" and "user_id" as a push would deliver it.
        Robolectric.buildService(UKeyFirebaseMessagingService.class).create().get()
                .onMessageReceived(push("type", "LOGOUT", "user_id", userId));
    }

    @Test
    public void callAnswered401SignsOutToTheSignInScreen() throws Exception {
        grantStorage();
        signIn();
        // From here the server rejects this device's token, so the next call the cabinet makes
        // gets a 401.
        logThisDeviceOutFromAnotherPhone();

        UserJourneys.openCabinet();

        Intent intent = signInScreenStarted();
        // The 401 path starts sign-in without a "message" extra; only the push path supplies a
        // reason.
        assertNull(intent.getStringExtra("message"));
    }

    @Test
    public void logoutPushForThisUserSignsOutWithTheReason() {
        grantStorage();
        signIn();
        String userId = session().getString("user_id", null);
        assertNotNull(userId);

        pushLogout(userId);

        // The intent from signInScreenStarted() is launched so the test can read what the screen
        // displays.
        SignInActivity signIn = launch(SignInActivity.class, signInScreenStarted());
        waitUntil("the reason", () -> visibleTexts(signIn).contains(signIn.getString(R.string.profile_logout_from_other_device)));
    }

    @Test
    public void logoutPushForAnotherUserChangesNothing() {
        grantStorage();
        signIn();

        pushLogout("someone-else");

        // The label says this wait is for the push to be handled, and its condition is true at
        // once; the assertions follow only after it returns.
        waitUntil("the push to be handled", () -> true);
        assertNull(nextStarted());
        assertNotNull(session().getString("user_id", null));
        assertNotNull(session().getString("token", null));
    }
}
