/*
 * Tests how AppRequestHandlerActivity takes a sign request that another app sends as an intent
 * with a JSON extra. The handler puts the request on the server as VIEWED, starts
 * SignAppBufferRequestActivity with its request_id, and turns that screen's result into its own
 * result for the caller. Robolectric records started screens but does not run them, so the tests
 * launch each screen from the captured intent. They also pass the signing screen's parcelled
 * result back to the handler with receiveResult, one step at a time. The server, USER, signIn and
 * the wait helpers come from AppTestCase.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.apprequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.view.View;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.screens.authorization.login.LoginActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignAppBufferRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.spongycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/** Another app hands the app a buffer; the user signs it and the other app gets the signature back. */
public class AppRequestHandlerActivityTest extends AppTestCase {

    /**
     * The text the other app asks to sign. Tests look for it on screen and verify the signature
     * against its UTF-8 bytes.
     */
    private static final String BUFFER = "Платіжне доручення № 7";

    /** The intent another app sends, resolved through the manifest as Android resolves it. */
    private static Intent signRequest(String json) {
        // The action must be listed in some activity's intent filter in the manifest. If none
        // declares it, resolveActivity returns null and the assertion fails with a clear message
        // rather than a later NullPointerException.
        Intent intent = new Intent("com.dorvilio.ukey.action.SIGN_REQUEST").putExtra("sign_request", json);
        ResolveInfo target = app().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity takes the sign request", target);
        // Making the intent explicit with the resolved class lets Robolectric build the screen
        // from it, while the resolve step still proves the manifest routes the action there.
        return intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    /**
     * The JSON is built by concatenation. BUFFER holds no quotes or backslashes, so it needs no
     * escaping. With RAW encoding the buffer's own text is what gets signed, which is what the
     * first test verifies against.
     */
    private static String requestJson() {
        return "{\"buffer\":\"" + BUFFER + "\",\"bufferEncoding\":\"RAW\",\"initiator\":{\"type\":\"APP\","
                + "\"identifier\":\"com.example.bank\",\"name\":\"Банк\",\"description\":\"Підпис платежу\"}}";
    }

    private static ActivityController<AppRequestHandlerActivity> start(String json) {
        // setup() drives the activity through create, start and resume, so the handler has begun
        // its work before the test looks at the started screens.
        return Robolectric.buildActivity(AppRequestHandlerActivity.class, signRequest(json)).setup();
    }

    /** Waits for the next screen of the type; the other screens the app starts meanwhile are passed over. */
    private static Intent nextOfThisFlow(Class<? extends Activity> type) {
        // Polls the queue of started screens. An intent for another class is taken off with
        // nextStarted so the next peek sees the one behind it. If the queue holds some other
        // screen and then the wanted one, the first poll drops the other and returns false, and
        // the second poll sees the wanted type. That intent is then taken and returned.
        waitUntil(type.getSimpleName() + " to start", () -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            if (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                nextStarted(); // the other screens the app starts meanwhile are not this flow's
                return false;
            }
            return next != null;
        });
        return nextStarted();
    }

    /** The result as Android delivers it across processes: parcelled, read with the receiver's class loader. */
    private static Intent delivered(Intent result, Activity receiver) {
        // Writing the result into a Parcel and reading it back copies it the way Android does
        // between processes. Extras that can't be parcelled fail here rather than passing
        // unnoticed.
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what was just written. The parcel is
        // recycled only after the copy exists.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The copy's extras are unbundled with the receiving activity's class loader, as on a real
        // delivery.
        copy.setExtrasClassLoader(receiver.getClassLoader());
        return copy;
    }

    @Test
    public void anotherAppGetsTheSignatureOfItsBuffer() throws Exception {
        grantStorage();
        signIn();
        // Returns both the app's Key, whose name the selector shows, and the key material, whose
        // certificate later verifies the signature.
        SigningSupport key = SigningSupport.importKey("Ключ для банку");

        AppRequestHandlerActivity handler = start(requestJson()).get();
        // The signing screen's intent carries the request_id the server knows. This shows the
        // handler saved the request before it started the screen.
        Intent signScreen = nextOfThisFlow(SignAppBufferRequestActivity.class);

        // The request is on the server, viewed, with the other app as its initiator.
        String requestId = signScreen.getStringExtra("request_id");
        JsonObject request = server.request(USER, requestId);
        assertEquals("VIEWED", request.get("status").getAsString());
        assertEquals("Банк", request.getAsJsonObject("requestInitiator").get("name").getAsString());

        SignAppBufferRequestActivity signing = launch(SignAppBufferRequestActivity.class, signScreen);
        waitUntil("the request", () -> visibleTexts(signing).contains(BUFFER));
        // The key is only picked and unlocked once the screen shows the buffer, so the request has
        // loaded before signing.
        SigningTestCase.unlockKey(signing, key.key.getName());
        signing.findViewById(R.id.signButton).performClick();
        // The screen finishing is the sign that it has set its result.
        waitUntil("the signature", signing::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(signing).getResultCode());
        // The handler does not see the signing screen's result by itself. receiveResult plays the
        // part of Android's result delivery, using the parcelled copy so the handler reads what a
        // real caller would get.
        shadowOf(handler).receiveResult(signScreen, Activity.RESULT_OK, delivered(shadowOf(signing).getResultIntent(), handler));

        assertTrue(handler.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(handler).getResultCode());
        // The signature comes back in the sign_result extra as a hex string. It is decoded before
        // the CMS parsing, and the same string must equal what the server saved.
        String signature = shadowOf(handler).getResultIntent().getStringExtra("sign_result");
        SigningTestCase.assertSignatureVerifies(Hex.decode(signature), BUFFER.getBytes(StandardCharsets.UTF_8),
                key.material.certificate);
        // After signing, the request on the server moves from VIEWED to PROCESSED, and its
        // resultId names the saved signature record.
        JsonObject processed = server.request(USER, requestId);
        assertEquals("PROCESSED", processed.get("status").getAsString());
        JsonObject saved = server.signature(USER, processed.get("resultId").getAsString());
        assertEquals(signature, saved.getAsJsonObject("bufferSignatures").getAsJsonArray("signatures").get(0)
                .getAsJsonObject().get("signature").getAsString());
    }

    @Test
    public void withoutSessionTheUserSignsInFirstAndThenTheRequestGoesOn() {
        grantStorage();
        ActivityController<AppRequestHandlerActivity> controller = start(requestJson());
        AppRequestHandlerActivity handler = controller.get();
        // Counting requests before and after the login screen starts shows that nothing reaches
        // the server while there is no session.
        int requests = server.requests(USER).size();
        Intent login = nextOfThisFlow(LoginActivity.class);
        assertEquals(requests, server.requests(USER).size());

        // Backing out of sign-in leaves the prompt, from which the user can sign in.
        shadowOf(handler).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, handler.findViewById(R.id.needLoginLayout).getVisibility());
        handler.findViewById(R.id.openLoginButton).performClick();
        login = nextOfThisFlow(LoginActivity.class);

        // The session exists before the login result arrives, so the handler finds a signed-in
        // user when RESULT_OK comes and goes on to create the request.
        signIn();
        shadowOf(handler).receiveResult(login, Activity.RESULT_OK, null);
        Intent signScreen = nextOfThisFlow(SignAppBufferRequestActivity.class);
        assertEquals("VIEWED", server.request(USER, signScreen.getStringExtra("request_id")).get("status").getAsString());

        // Leaving the signing screen without a signature gives the other app no result.
        shadowOf(handler).receiveResult(signScreen, Activity.RESULT_CANCELED, null);
        // A cancelled signing screen makes the handler finish with RESULT_CANCELED, so the caller
        // gets no signature.
        assertTrue(handler.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(handler).getResultCode());
    }

    @Test
    public void noConnectionShowsItsDialogAndAnUnreadableRequestIsRefused() {
        grantStorage();
        signIn();
        int requests = server.requests(USER).size();
        // goOffline returns the network state it replaced, which goOnline needs later to restore
        // it.
        NetworkInfo network = goOffline();
        AppRequestHandlerActivity offline = start(requestJson()).get();
        // The request count stays the same, so the handler sends nothing while offline.
        waitForNoConnectionDialog(offline);
        assertEquals(requests, server.requests(USER).size());

        goOnline(network);
        // Malformed JSON closes the handler with the save-error toast and no result intent, and
        // adds nothing to the server.
        AppRequestHandlerActivity unreadable = start("{not json").get();
        waitUntil("the screen to close", unreadable::isFinishing);
        assertEquals(app().getString(R.string.request_save_app_request_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unreadable).getResultIntent());
        assertEquals(requests, server.requests(USER).size());
    }
}
