/*
 * Covers what happens after another app's signature request reaches the handler while nobody is
 * signed in. Both tests build the request, let the handler send the user to the login screen, and
 * then either sign in or back out. Because Robolectric does not deliver activity results on its
 * own, each test passes the login screen's result back to the handler by hand, using the intent
 * the handler started.
 */
package com.dorvilio.ukey.ui.screens.authorization.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.ui.screens.authorization.AccountTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.sign.apprequest.AppRequestHandlerActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignAppBufferRequestActivity;

import org.junit.Test;

/**
 * Another app asks for a signature while nobody is signed in; the session check fails and the user signs in
 * on the login screen, which hands RESULT_OK back to the request handler instead of opening the cabinet.
 */
public class LoginActivityTest extends AccountTestCase {

    /**
     * Storage is granted but nobody signs in; the intent goes only by action and package, and the
     * manifest's resolution picks the handler class, so a change in routing shows up here.
     * resolveActivity returns null if nothing handles the action, which would fail this line.
     */
    private static AppRequestHandlerActivity requestFromAnotherApp() {
        grantStorage();
        Intent request = new Intent("com.dorvilio.ukey.action.SIGN_REQUEST").setPackage(app().getPackageName())
                .putExtra("sign_request", "{\"buffer\":\"Платіж\",\"bufferEncoding\":\"RAW\","
                        + "\"initiator\":{\"type\":\"APP\",\"identifier\":\"com.example.bank\",\"name\":\"Банк\"}}");
        String handler = app().getPackageManager().resolveActivity(request, 0).activityInfo.name;
        return launch(AppRequestHandlerActivity.class, request.setClassName(app(), handler));
    }

    @Test
    public void signingInReturnsToTheRequestWhichThenGoesOn() {
        AppRequestHandlerActivity handler = requestFromAnotherApp();
        // Only the login screen opens: an unknown session is no forced sign-out.
        Intent loginIntent = next(LoginActivity.class);

        LoginActivity login = launch(LoginActivity.class, loginIntent);
        type(login, R.id.loginEditText, USER);
        type(login, R.id.passwordEditText, PASSWORD);
        click(login, R.id.signInButton);
        // Sign-in finishes asynchronously, so the test waits for the screen to finish before
        // reading its result.
        waitUntil("the login screen to close", login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull("neither the cabinet nor a forced sign-in opens", nextStarted());
        assertTrue(new UserDataManager().hasUserId());
        // Hands RESULT_OK to the handler as the reply to the login intent it started, which is
        // what lets it continue to the buffer request screen.
        shadowOf(handler).receiveResult(loginIntent, Activity.RESULT_OK, null);
        next(SignAppBufferRequestActivity.class);
    }

    @Test
    public void backingOutOfLoginLeavesTheRequestAskingForIt() {
        AppRequestHandlerActivity handler = requestFromAnotherApp();
        Intent loginIntent = next(LoginActivity.class);

        LoginActivity login = launch(LoginActivity.class, loginIntent);
        // No result is set on back, so the activity's default of RESULT_CANCELED is what the
        // handler receives.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());

        shadowOf(handler).receiveResult(loginIntent, Activity.RESULT_CANCELED, null);
        // The handler stays open and shows the need-login layout, so the user can still sign in.
        assertEquals(View.VISIBLE, handler.findViewById(R.id.needLoginLayout).getVisibility());
        assertFalse(handler.isFinishing());
        assertFalse(new UserDataManager().hasUserId());
    }
}
