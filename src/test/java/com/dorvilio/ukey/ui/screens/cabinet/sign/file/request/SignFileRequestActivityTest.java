/*
 * Tests the file-request signing screen against the fake server. The main path opens a request
 * from the cabinet's home list, waits for its file to download, unlocks the key and signs. It then
 * checks that the request is PROCESSED on the server, that the stored signature verifies, and that
 * the details screen is started. An empty file payload is refused with a toast and stays PENDING.
 * Going offline after the download makes the screen close without starting another one and leaves
 * the request PENDING.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.file.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.TestKeys;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.file.FileSignatureDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A portal's file request: its files are downloaded, signed with the chosen key and sent back. */
public class SignFileRequestActivityTest extends SigningTestCase {

    @Test
    public void downloadsSignsAndSendsTheRequestsFileAndShowsTheSignature() throws Exception {
        // The returned key material is kept so the server's signature can be checked against its
        // certificate.
        TestKeys keys = signInWithKey();
        CabinetActivity cabinet = launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
        RecyclerView home = cabinet.findViewById(R.id.homeRecyclerView);
        waitUntil("the request on home", () -> rowWithText(home, "Підписати договір") != null);
        rowWithText(home, "Підписати договір").performClick();
        Intent opened = nextStarted();
        assertEquals(SignFileRequestActivity.class.getName(), opened.getComponent().getClassName());
        SignFileRequestActivity screen = launch(SignFileRequestActivity.class, opened);

        RecyclerView files = screen.findViewById(R.id.filesRecyclerView);
        waitUntil("the downloaded file", () -> rowWithText(files, "contract.txt") != null);
        // By the time the file row appears, the loading wrapper must already be hidden.
        assertFalse(screen.findViewById(R.id.fileLoadingWrapper).isShown());
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("Тестовий портал", "Підписати договір", "Договір")));

        // The key must be unlocked before the sign button can produce a signature.
        unlockKey(screen, myKey);
        screen.findViewById(R.id.signButton).performClick();
        // Signing starts the details screen and finishes the request screen; that intent is
        // launched only after the server checks below.
        Intent details = next(FileSignatureDetailsActivity.class);
        assertTrue(screen.isFinishing());

        // After sending, the server has the request PROCESSED, and its resultId names the stored
        // signature.
        JsonObject request = server.request(USER, "file-request-1");
        assertEquals("PROCESSED", request.get("status").getAsString());
        String signatureId = request.get("resultId").getAsString();
        // Signature file 1 must verify over the exact UTF-8 bytes of the file's text, using the
        // imported key's certificate.
        assertSignatureVerifies(server.signatureFile(signatureId, 1),
                "Договір № 1\nСторони погоджуються.\n".getBytes(StandardCharsets.UTF_8), keys.certificate);

        FileSignatureDetailsActivity shown = launch(FileSignatureDetailsActivity.class, details);
        waitUntil("the signature to show", () -> visibleTexts(shown).contains("contract.txt"));
        assertTrue(visibleTexts(shown).contains(myKey));
    }

    @Test
    public void requestWithoutFilesStaysOpenAndIsNotSigned() throws Exception {
        signInWithKey();
        // The payload array is empty, so there is nothing to download or sign.
        SigningSupport.portalRequest(server, USER, "empty-request", "Підписати акт", "\"filePayload\":{\"payload\":[]}");
        SignFileRequestActivity screen = launch(SignFileRequestActivity.class,
                SignFileRequestActivity.createIntent(app(), "empty-request"));
        waitUntil("the request to show", () -> screen.findViewById(R.id.requestSignWrapper).isShown());
        unlockKey(screen, myKey);

        screen.findViewById(R.id.signButton).performClick();
        // The toast is the only outcome: the screen stays open and the server still reports
        // PENDING because nothing was sent.
        assertEquals(app().getString(R.string.request_no_file_error), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("PENDING", server.request(USER, "empty-request").get("status").getAsString());
    }

    @Test
    public void noConnectionWhenSendingClosesTheScreenAndLeavesTheRequestPending() throws Exception {
        signInWithKey();
        SigningSupport.portalRequest(server, USER, "offline-request", "Підписати акт",
                "\"filePayload\":{\"payload\":[{\"id\":1,\"name\":\"act.txt\",\"text\":\"Акт\"}]}");
        SignFileRequestActivity screen = launch(SignFileRequestActivity.class,
                SignFileRequestActivity.createIntent(app(), "offline-request"));
        RecyclerView files = screen.findViewById(R.id.filesRecyclerView);
        waitUntil("the downloaded file", () -> rowWithText(files, "act.txt") != null);
        unlockKey(screen, myKey);
        // Going offline only after the file downloaded and the key unlocked leaves the send step
        // as the one that lacks a network.
        goOffline();

        screen.findViewById(R.id.signButton).performClick();
        waitUntil("the screen to close", screen::isFinishing);
        // No next activity means no details screen was opened for a signature that was never sent.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
        assertEquals("PENDING", server.request(USER, "offline-request").get("status").getAsString());
    }
}
