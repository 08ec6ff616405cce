/*
 * Tests the portal request that asks for a buffer to be signed and then enveloped to the portal's
 * certificate. The first test opens the request from the home list and inspects the shown request
 * and the recipient certificate. It then unlocks the user's key and envelops, and finally opens
 * the stored envelope with the portal's private key to verify the signature inside. The second
 * test feeds a hash-encoded buffer and expects the screen to refuse it, leaving the request
 * pending and the user's signatures unchanged. Keys, request seeding and signature checks come
 * from SigningTestCase and SigningSupport.
 */
package com.dorvilio.ukey.ui.screens.cabinet.envelop.buffer.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.TestKeys;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.ui.screens.cabinet.key.details.certificate.CertificateDetailsActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.RecipientInformation;
import org.spongycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.spongycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** A portal's request to envelop a buffer to its certificate, opened from home, enveloped and sent back. */
public class EnvelopBufferRequestActivityTest extends SigningTestCase {

    /**
     * The portal's certificate is sent as base64 of its DER encoding. The buffer is put into the
     * JSON as is, so it must not hold characters that need JSON escaping.
     */
    private static void envelopRequest(String id, TestKeys portal, String encoding, String buffer) throws Exception {
        SigningSupport.portalRequest(server, USER, id, "Надіслати відповідь", "\"actionType\":\"ENVELOP\","
                + "\"certificate\":\"" + Base64.getEncoder().encodeToString(portal.certificate.getEncoded()) + "\","
                + "\"bufferPayload\":{\"encoding\":\"" + encoding + "\",\"payload\":[{\"id\":1,\"buffer\":\"" + buffer + "\"}]}");
    }

    @Test
    public void envelopsTheBufferSignedToThePortalsCertificateAndShowsTheResult() throws Exception {
        TestKeys keys = signInWithKey();
        // A fresh key pair whose certificate's common name is the portal name the screen is
        // expected to show.
        TestKeys portal = TestKeys.create("CN=Тестовий портал, O=Portal", 365);
        envelopRequest("envelop-request", portal, "RAW", "Секретна відповідь");

        CabinetActivity cabinet = launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
        RecyclerView home = cabinet.findViewById(R.id.homeRecyclerView);
        // The home list fills asynchronously, so the row is found by its title only after it
        // appears.
        waitUntil("the request on home", () -> rowWithText(home, "Надіслати відповідь") != null);
        rowWithText(home, "Надіслати відповідь").performClick();
        Intent opened = nextStarted();
        assertEquals(EnvelopBufferRequestActivity.class.getName(), opened.getComponent().getClassName());
        EnvelopBufferRequestActivity screen = launch(EnvelopBufferRequestActivity.class, opened);
        waitUntil("the request to show", () -> screen.findViewById(R.id.requestWrapper).isShown());
        // The certificate serial number is shown in upper-case hex.
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("Тестовий портал", "Надіслати відповідь",
                "Секретна відповідь", portal.certificate.getSerialNumber().toString(16).toUpperCase())));

        // The recipient's certificate opens in full.
        screen.findViewById(R.id.recipientCertificateView).performClick();
        Intent certificate = nextStarted();
        assertEquals(CertificateDetailsActivity.class.getName(), certificate.getComponent().getClassName());
        // The full certificate travels to the details screen as a Parcelable extra named
        // certificate.
        assertEquals("Тестовий портал", ((CertificateInfo) certificate.getParcelableExtra("certificate"))
                .getSubject().getCommonName());

        unlockKey(screen, myKey);
        ((SwitchCompat) screen.findViewById(R.id.signDataParameterSwitch)).setChecked(true);
        ((SwitchCompat) screen.findViewById(R.id.addTimestampSignatureParameterSwitch)).setChecked(false);
        screen.findViewById(R.id.envelopButton).performClick();

        // A successful envelop opens the signature details screen and closes the request screen.
        Intent details = next(BufferSignatureDetailsActivity.class);
        assertTrue(screen.isFinishing());
        JsonObject request = server.request(USER, "envelop-request");
        assertEquals("PROCESSED", request.get("status").getAsString());
        // The result id on the processed request points to the stored signature; its first buffer
        // signature is the hex-encoded CMS enveloped data.
        String envelope = server.signature(USER, request.get("resultId").getAsString()).getAsJsonObject("bufferSignatures")
                .getAsJsonArray("signatures").get(0).getAsJsonObject().get("signature").getAsString();
        // Only the portal can open it, and inside is the buffer signed with the user's key.
        RecipientInformation recipient = new CMSEnvelopedData(Hex.decode(envelope)).getRecipientInfos().getRecipients().iterator().next();
        // The first recipient is decrypted with the portal's private key as a key-transport
        // recipient.
        byte[] signed = recipient.getContent(new JceKeyTransEnvelopedRecipient(portal.keyPair.getPrivate()));
        // The decrypted content must be a signature that verifies over the buffer's UTF-8 bytes
        // with the user's certificate.
        assertSignatureVerifies(signed, "Секретна відповідь".getBytes(StandardCharsets.UTF_8), keys.certificate);
    }

    @Test
    public void hashBuffersAreNotEnveloped() throws Exception {
        signInWithKey();
        TestKeys portal = TestKeys.create("CN=Тестовий портал, O=Portal", 365);
        // A 32-byte hash, base64-encoded, with the hash encoding in place of RAW.
        envelopRequest("hash-envelop-request", portal, "BASE64_HASH", Base64.getEncoder().encodeToString(new byte[32]));
        // Counted first, so the test can show the refusal stored no signature.
        int signatures = server.signatures(USER).size();
        EnvelopBufferRequestActivity screen = launch(EnvelopBufferRequestActivity.class,
                EnvelopBufferRequestActivity.createIntent(app(), "hash-envelop-request"));
        waitUntil("the request to show", () -> screen.findViewById(R.id.requestWrapper).isShown());
        unlockKey(screen, myKey);

        screen.findViewById(R.id.envelopButton).performClick();
        // The refusal shows the generic unexpected error on the screen.
        waitUntil("the refusal", () -> visibleTexts(screen).contains(app().getString(R.string.unexpected_error)));
        // The request stays pending on the server.
        assertEquals("PENDING", server.request(USER, "hash-envelop-request").get("status").getAsString());
        assertEquals(signatures, server.signatures(USER).size());
    }
}
