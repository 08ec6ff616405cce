/*
 * Checks the cabinet's route to signing hand-typed text. The menu item starts
 * SignBufferDataActivity, where the test unlocks myKey in the embedded selector, types the text
 * and signs. It then checks the server's signature record against the key's certificate and the
 * details screen that opens.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.TestKeys;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.spongycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/** A buffer typed by hand is signed with the chosen key, sent to the server and its details shown. */
public class SignBufferDataActivityTest extends SigningTestCase {

    @Test
    public void signsTypedTextFromTheCabinetAndShowsTheSignature() throws Exception {
        // signInWithKey imports a new key named myKey and returns its material; the certificate
        // later verifies the signature and its serial number.
        TestKeys keys = signInWithKey();

        CabinetActivity cabinet = launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
        shadowOf(cabinet).clickMenuItem(R.id.action_sign_buffer);
        Intent next = nextStarted();
        assertEquals(SignBufferDataActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the screen is launched from it by the
        // test.
        SignBufferDataActivity screen = launch(SignBufferDataActivity.class, next);

        unlockKey(screen, myKey);
        String text = "Довіреність на отримання пошти";
        ((EditText) screen.findViewById(R.id.textToSign)).setText(text);
        screen.findViewById(R.id.signButton).performClick();

        // next waits for the details screen that the signing screen starts. The signing screen is
        // finishing by then.
        Intent details = next(BufferSignatureDetailsActivity.class);
        assertTrue(screen.isFinishing());

        JsonArray held = server.signatures(USER);
        // The count must be exactly one, so a second record from a repeated send would fail here.
        assertEquals(1, held.size());
        JsonObject signature = held.get(0).getAsJsonObject();
        JsonObject item = signature.getAsJsonObject("bufferSignatures").getAsJsonArray("signatures").get(0).getAsJsonObject();
        assertSignatureVerifies(Hex.decode(item.get("signature").getAsString()), text.getBytes(StandardCharsets.UTF_8), keys.certificate);
        // The serial is compared as lowercase hex because BigInteger.toString(16) gives lowercase,
        // while the server's field is lowered before the comparison.
        assertEquals(keys.certificate.getSerialNumber().toString(16),
                signature.getAsJsonObject("keyDetails").get("certificateSerialNumber").getAsString().toLowerCase());

        BufferSignatureDetailsActivity shown = launch(BufferSignatureDetailsActivity.class, details);
        waitUntil("the signature to show", () -> visibleTexts(shown).contains(text));
        assertTrue(visibleTexts(shown).contains(myKey));
    }
}
