/*
 * Tests SignBufferRequestActivity, which loads a portal's buffer request from the server, lets the
 * user pick and unlock a key, signs the payload and sends the result back. Requests come from the
 * server's seed or are put there with SigningSupport.portalRequest. Each test checks both the
 * screen and the server's record: the status PENDING or PROCESSED, and the stored signature
 * verified against the key's certificate. Besides the plain case, the tests cover a key filter
 * with a hash payload, a request no longer pending, an unknown request and retry, a wrong
 * password, withdrawal while open, and no connection.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.TestKeys;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.spongycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

/** A portal's buffer request is opened from home, signed with the chosen key and sent back. */
public class SignBufferRequestActivityTest extends SigningTestCase {

    /**
     * Reads the first entry of the signatures array. Each request these tests check carries one
     * payload item.
     */
    private static String firstSignature(JsonObject signature) {
        return signature.getAsJsonObject("bufferSignatures").getAsJsonArray("signatures").get(0).getAsJsonObject()
                .get("signature").getAsString();
    }

    /**
     * Waiting for requestSignWrapper means the request has loaded. Tests that expect an error or a
     * close launch the screen directly instead.
     */
    private static SignBufferRequestActivity open(String requestId) {
        SignBufferRequestActivity screen = launch(SignBufferRequestActivity.class,
                SignBufferRequestActivity.newIntent(app(), requestId));
        waitUntil("the request to show", () -> screen.findViewById(R.id.requestSignWrapper).isShown());
        return screen;
    }

    private static SwitchCompat parameter(SignBufferRequestActivity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void signsThePortalsRequestOpenedFromHomeAndShowsTheSignature() throws Exception {
        TestKeys keys = signInWithKey();
        CabinetActivity cabinet = launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
        RecyclerView home = cabinet.findViewById(R.id.homeRecyclerView);
        // The request with this title is part of the seeded data, not put there by this test. It
        // is checked on the server later by the id buffer-request-1.
        waitUntil("the request on home", () -> rowWithText(home, "Підписати заяву") != null);
        rowWithText(home, "Підписати заяву").performClick();
        Intent opened = nextStarted();
        assertEquals(SignBufferRequestActivity.class.getName(), opened.getComponent().getClassName());
        SignBufferRequestActivity screen = launch(SignBufferRequestActivity.class, opened);
        // Robolectric records the started intent without running it, so the screen is launched
        // from it and waited on until the request shows.
        waitUntil("the request to show", () -> screen.findViewById(R.id.requestSignWrapper).isShown());

        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("Тестовий портал", "portal.example",
                "Підписати заяву", "Заява про надання довідки", "Заява")));
        // The portal asked for the data inside the signature and no timestamp; the user can't change either.
        SwitchCompat internal = parameter(screen, R.id.internalSignatureParameterSwitch);
        SwitchCompat timestamp = parameter(screen, R.id.addTimestampSignatureParameterSwitch);
        assertTrue(internal.isChecked());
        assertFalse(internal.isEnabled());
        assertFalse(timestamp.isChecked());
        assertFalse(timestamp.isEnabled());

        unlockKey(screen, myKey);
        screen.findViewById(R.id.signButton).performClick();

        Intent details = next(BufferSignatureDetailsActivity.class);
        assertTrue(screen.isFinishing());
        // The server marks the request PROCESSED. Its resultId must be the id the details screen
        // is opened with.
        JsonObject request = server.request(USER, "buffer-request-1");
        assertEquals("PROCESSED", request.get("status").getAsString());
        String signatureId = request.get("resultId").getAsString();
        assertEquals(signatureId, details.getStringExtra("signature_id"));
        assertSignatureVerifies(Hex.decode(firstSignature(server.signature(USER, signatureId))),
                "Заява про надання довідки".getBytes(StandardCharsets.UTF_8), keys.certificate);

        BufferSignatureDetailsActivity shown = launch(BufferSignatureDetailsActivity.class, details);
        waitUntil("the signature to show", () -> visibleTexts(shown).contains("Заява про надання довідки"));
        assertTrue(visibleTexts(shown).containsAll(Arrays.asList("Тестовий портал", myKey)));
    }

    @Test
    public void hashRequestIsSignedDetachedWithTheOnlyKeyTheFilterAllows() throws Exception {
        TestKeys keys = signInWithKey();
        // A second key under another name with its own certificate, so the selector lists two keys
        // and the filter has to tell them apart.
        Key other = importKey(TestKeys.create("CN=Інша особа, SERIALNUMBER=0987654321", 365), "Інший ключ");
        String mine = null;
        // The filter names server key ids, so the id of myKey is looked up on the server by name.
        for (JsonElement key : server.keys(USER)) {
            if (myKey.equals(key.getAsJsonObject().get("name").getAsString())) {
                mine = key.getAsJsonObject().get("keyId").getAsString();
            }
        }
        byte[] document = "Договір оренди № 7".getBytes(StandardCharsets.UTF_8);
        // The payload is the Base64 of the document's SHA-256 digest, marked BASE64_HASH. The
        // signature is then verified against the whole document, which only passes if the app
        // signs detached and the digest matches.
        String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(document));
        SigningSupport.portalRequest(server, USER, "hash-request", "Підписати документ",
                "\"requirements\":{\"timestamp\":false,\"internalData\":true,"
                + "\"keyFilters\":{\"keyIds\":[\"" + mine + "\"]}},"
                + "\"bufferPayload\":{\"encoding\":\"BASE64_HASH\",\"payload\":[{\"id\":1,\"buffer\":\"" + hash + "\"}]}");

        SignBufferRequestActivity screen = open("hash-request");
        assertTrue(visibleTexts(screen).contains(hash));
        // A key the portal did not name can't be picked.
        RecyclerView keyList = screen.findViewById(R.id.keysRecyclerView);
        waitUntil("both keys in the selector", () -> rowWithText(keyList, other.getName()) != null
                && rowWithText(keyList, myKey) != null);
        // The key outside the filter is tapped first. It must show the not-available toast and
        // leave the password prompt closed.
        rowWithText(keyList, other.getName()).performClick();
        assertEquals(app().getString(R.string.key_selector_error_key_not_available), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.verificationContainer).isShown());

        // Only the key named in the filter can be unlocked and used.
        unlockKey(screen, myKey);
        screen.findViewById(R.id.signButton).performClick();
        // Only waits for the details screen to be started. The intent stays queued and is not
        // launched.
        waitUntil("the signature details to open", () -> shadowOf(app()).peekNextStartedActivity() != null);

        JsonObject signature = server.signature(USER, server.request(USER, "hash-request").get("resultId").getAsString());
        assertSignatureVerifies(Hex.decode(firstSignature(signature)), document, keys.certificate);
    }

    @Test
    public void requestNoLongerPendingClosesTheScreen() throws Exception {
        signInWithKey();
        // A request put on the server already CANCELLED is not pending, so the screen shows the
        // wrong-status toast and closes on load.
        SigningSupport.portalRequest(server, USER, "cancelled-request", "Підписати документ", "\"status\":\"CANCELLED\","
                + "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Текст\"}]}");
        SignBufferRequestActivity screen = launch(SignBufferRequestActivity.class,
                SignBufferRequestActivity.newIntent(app(), "cancelled-request"));
        waitUntil("the screen to close", screen::isFinishing);
        assertEquals(app().getString(R.string.request_wrong_status), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestTheServerDoesNotKnowShowsItsErrorAndRetryLoadsItOnceItIs() throws Exception {
        signInWithKey();
        SignBufferRequestActivity screen = launch(SignBufferRequestActivity.class,
                SignBufferRequestActivity.newIntent(app(), "late-request"));
        // The expected text is the app's loading-error string, a space, then the server's message
        // for an unknown id.
        String error = app().getString(R.string.request_loading_error) + " Request not found";
        waitUntil("the server's error", () -> visibleTexts(screen).contains(error));

        SigningSupport.portalRequest(server, USER, "late-request", "Підписати документ",
                "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Пізній текст\"}]}");
        // snackbar_action is the error snackbar's retry. The second load finds the request that
        // now exists on the server.
        screen.findViewById(R.id.snackbar_action).performClick();
        waitUntil("the request to show", () -> visibleTexts(screen).contains("Пізній текст"));
    }

    @Test
    public void wrongKeyPasswordKeepsTheKeyLockedAndNothingIsSigned() throws Exception {
        signInWithKey();
        SigningSupport.portalRequest(server, USER, "password-request", "Підписати документ",
                "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Текст\"}]}");
        SignBufferRequestActivity screen = open("password-request");

        // Uses enterKeyPassword rather than unlockKey, because unlockKey waits for the key to show
        // as unlocked, which a wrong password never brings.
        enterKeyPassword(screen, myKey, "wrong-password");
        waitUntil("the password error",
                () -> visibleTexts(screen).contains(app().getString(R.string.key_password_incorrect_error)));
        // Signing with no unlocked key gives the not-selected toast. Idling the main looper runs
        // the click's work before the toast is read.
        screen.findViewById(R.id.signButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.crypto_key_error_key_not_selected), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The request stays PENDING, so nothing was sent.
        assertEquals("PENDING", server.request(USER, "password-request").get("status").getAsString());
    }

    @Test
    public void requestCancelledByThePortalWhileOpenShowsTheServersRefusal() throws Exception {
        signInWithKey();
        int signatures = server.signatures(USER).size();
        SigningSupport.portalRequest(server, USER, "withdrawn-request", "Підписати документ",
                "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Текст\"}]}");
        SignBufferRequestActivity screen = open("withdrawn-request");
        unlockKey(screen, myKey);
        // The portal withdraws the request on the server.
        SigningSupport.portalRequest(server, USER, "withdrawn-request", "Підписати документ", "\"status\":\"CANCELLED\","
                + "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Текст\"}]}");

        // The screen loaded the request while it was pending, so the refusal comes from the server
        // at sending time. It is shown after the key_add_error text, and the signature count stays
        // the same.
        screen.findViewById(R.id.signButton).performClick();
        String refusal = app().getString(R.string.key_add_error) + " The request is already CANCELLED";
        waitUntil("the server's refusal", () -> visibleTexts(screen).contains(refusal));
        assertFalse(screen.isFinishing());
        assertEquals(signatures, server.signatures(USER).size());
    }

    @Test
    public void noConnectionWhenSendingShowsTheNoConnectionDialog() throws Exception {
        signInWithKey();
        SigningSupport.portalRequest(server, USER, "offline-request", "Підписати документ",
                "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Текст\"}]}");
        SignBufferRequestActivity screen = open("offline-request");
        unlockKey(screen, myKey);
        // Going offline only after loading and unlocking makes the failure happen when the
        // signature is sent.
        goOffline();

        screen.findViewById(R.id.signButton).performClick();
        waitForNoConnectionDialog(screen);
        assertFalse(screen.isFinishing());
        // The request stays PENDING and the screen stays open, so the user can try again once
        // connected.
        assertEquals("PENDING", server.request(USER, "offline-request").get("status").getAsString());
    }
}
