package com.dorvilio.ukey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dorvilio.ukey.data.notifications.UKeyFirebaseMessagingService;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A14: the app signs the user out and opens sign-in when any call answers 401, or when a LOGOUT push names the
 * signed-in user.
 */
public class ForcedSignOutTest extends AppTestCase {

    private static SharedPreferences session() {
        return app().getSharedPreferences("ukey_preferences", Context.MODE_PRIVATE);
    }

    /** A call to the backend from outside the app, e.g. the user's other phone. */
    private static JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("Authorization", token);
        }
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, http.getResponseCode());
        return new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** On the user's other phone: sign in and log every other device out, this one too. */
    private static void logThisDeviceOutFromAnotherPhone() throws Exception {
        String token = call("POST", "api/auth/signin", null, "{\"usernameOrEmail\":\"" + USER + "\",\"password\":\""
                + PASSWORD + "\",\"deviceInfo\":{\"uuid\":\"other-phone\"}}").get("token").getAsString();
        for (JsonElement device : call("GET", "api/profile", token, null).getAsJsonArray("deviceInfo")) {
            JsonObject d = device.getAsJsonObject();
            if (!d.has("uuid") || !"other-phone".equals(d.get("uuid").getAsString())) {
                call("POST", "api/users/logoutDevice/" + d.get("_id").getAsString(), token, null);
            }
        }
    }

    private static Intent signInScreenStarted() {
        waitUntil("the sign-in screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(session().getString("user_id", null));
        assertNull(session().getString("token", null));
        return intent;
    }

    private static void pushLogout(String userId) {
        Bundle data = new Bundle();
        data.putString("type", "LOGOUT");
        data.putString("user_id", userId);
        Robolectric.buildService(UKeyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void callAnswered401SignsOutToTheSignInScreen() throws Exception {
        grantStorage();
        signIn();
        logThisDeviceOutFromAnotherPhone();

        UserJourneys.openCabinet();

        Intent intent = signInScreenStarted();
        assertNull(intent.getStringExtra("message"));
    }

    @Test
    public void logoutPushForThisUserSignsOutWithTheReason() {
        grantStorage();
        signIn();
        String userId = session().getString("user_id", null);
        assertNotNull(userId);

        pushLogout(userId);

        SignInActivity signIn = launch(SignInActivity.class, signInScreenStarted());
        waitUntil("the reason", () -> visibleTexts(signIn).contains(signIn.getString(R.string.profile_logout_from_other_device)));
    }

    @Test
    public void logoutPushForAnotherUserChangesNothing() {
        grantStorage();
        signIn();

        pushLogout("someone-else");

        waitUntil("the push to be handled", () -> true);
        assertNull(nextStarted());
        assertNotNull(session().getString("user_id", null));
        assertNotNull(session().getString("token", null));
    }
}
