/*
 * Tests the buffer-signature details screen using signatures made through SigningSupport. The
 * first test signs a text by hand, verifies its hex signature, checks the shown fields, shares
 * them through a chooser and deletes the signature. The second signs a BASE64 portal request and
 * checks that the decoded text is shown with a toggle back to the encoded form. The third covers
 * failures: deleting offline, deleting a signature already deleted elsewhere, and loading an id
 * the server lacks. open returns once the wrapper is visible, serverStatus reads the status the
 * fake server holds, and confirmDelete presses the delete item and then the dialog's positive
 * button.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ToggleButton;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;
import com.dorvilio.ukey.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.spongycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/** A buffer signature's details, shared as text and deleted. */
public class BufferSignatureDetailsActivityTest extends AppTestCase {

    /**
     * Returns only after the details have loaded and the wrapper is visible; an unknown id never
     * gets there, so the last test launches that screen directly.
     */
    private static BufferSignatureDetailsActivity open(String signatureId) {
        BufferSignatureDetailsActivity screen = launch(BufferSignatureDetailsActivity.class,
                BufferSignatureDetailsActivity.createIntent(app(), signatureId));
        waitUntil("the details", () -> screen.findViewById(R.id.wrapper).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static String serverStatus(String signatureId) {
        return server.signature(USER, signatureId).get("status").getAsString();
    }

    /**
     * The delete menu item must raise an AlertDialog; the assertion below fails if the
     * confirmation is not showing.
     */
    private static void confirmDelete(BufferSignatureDetailsActivity screen) {
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void detailsAreSharedAndTheSignatureDeleted() throws Exception {
        grantStorage();
        signIn();
        SigningSupport key = SigningSupport.importKey("Мій ключ");
        BufferSignature signature = key.signText("Довідка для банку");
        // The first signature of the saved buffer is stored as hex and is decoded back to bytes
        // for verification.
        String hex = signature.getBufferSignatures().getSignatures().get(0).getSignature();
        SigningTestCase.assertSignatureVerifies(Hex.decode(hex), "Довідка для банку".getBytes(StandardCharsets.UTF_8),
                key.material.certificate);

        BufferSignatureDetailsActivity screen = open(signature.getSignatureId());
        List<String> texts = visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Мій ключ"));
        // The certificate serial is shown as uppercase hex, so a serial of 255 would appear as
        // "FF".
        assertTrue(texts.contains(key.material.certificate.getSerialNumber().toString(16).toUpperCase()));
        assertTrue(texts.contains("Довідка для банку"));
        assertTrue(texts.contains(hex));

        screen.findViewById(R.id.shareButton).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text holds the buffer, a newline, the signature label, a newline and the hex,
        // in that order.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Довідка для банку\n"
                + app().getString(R.string.sign_details_sign_label) + "\n" + hex));

        confirmDelete(screen);
        waitUntil("the screen to close", screen::isFinishing);
        assertEquals("DELETED", serverStatus(signature.getSignatureId()));
    }

    @Test
    public void anEncodedBufferIsShownReadableOnRequest() throws Exception {
        grantStorage();
        signIn();
        SigningSupport key = SigningSupport.importKey("Ключ");
        String encoded = Base64.getEncoder().encodeToString("Договір оренди".getBytes(StandardCharsets.UTF_8));
        // portalRequest returns the random id it stored, which is passed straight to the signing
        // step.
        BufferSignature signature = key.signBufferRequest(SigningSupport.portalRequest(server, USER,
                "\"bufferPayload\":{\"encoding\":\"BASE64\",\"payload\":[{\"id\":1,\"buffer\":\"" + encoded + "\"}]}"));

        BufferSignatureDetailsActivity screen = open(signature.getSignatureId());
        // The initiator name comes from the requestInitiator JSON that portalRequest writes.
        assertTrue(visibleTexts(screen).contains("Тестовий портал"));
        assertTrue(visibleTexts(screen).contains("Договір оренди"));
        ToggleButton readable = screen.findViewById(R.id.showReadable);
        // The decoded text is shown first; one click on the toggle should bring up the base64
        // form.
        readable.performClick();
        waitUntil("the original form", () -> visibleTexts(screen).contains(encoded));
    }

    @Test
    public void deletingOfflineOrTwiceKeepsTheSignatureAndAnUnknownOneFailsToLoad() throws Exception {
        grantStorage();
        signIn();
        SigningSupport key = SigningSupport.importKey("Ключ");
        BufferSignature signature = key.signText("Заява");

        BufferSignatureDetailsActivity offline = open(signature.getSignatureId());
        // The network state returned here is passed back to goOnline later to restore the
        // connection.
        NetworkInfo network = goOffline();
        confirmDelete(offline);
        // An offline delete shows the no-connection dialog, keeps the screen open and leaves the
        // server status at EXIST.
        waitForNoConnectionDialog(offline);
        assertFalse(offline.isFinishing());
        assertEquals("EXIST", serverStatus(signature.getSignatureId()));
        offline.finish();

        // Deleted meanwhile from another device: the screen says so and does not ask the server again.
        goOnline(network);
        // The signature is deleted through the data manager directly, outside any screen, before
        // the details open again.
        new SignaturesDataManager().deleteSignature(signature).blockingAwait();
        BufferSignatureDetailsActivity deleted = open(signature.getSignatureId());
        // A signature the server holds as deleted opens with the "deleted" title instead of its
        // normal one.
        assertEquals(app().getString(R.string.sign_details_deleted_title),
                ((Toolbar) deleted.findViewById(R.id.toolbar)).getTitle().toString());
        shadowOf(deleted).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the message", () -> app().getString(R.string.signature_already_deleted)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(deleted.isFinishing());

        // A signature the server does not know: the load fails and can be retried.
        BufferSignatureDetailsActivity unknown = launch(BufferSignatureDetailsActivity.class,
                BufferSignatureDetailsActivity.createIntent(app(), "no-such-signature"));
        // For an id the server has no record of, the error text and a retry button are shown
        // instead of details.
        waitUntil("the load error", () -> visibleTexts(unknown).contains(app().getString(R.string.signature_loading_error)));
        assertTrue(visibleTexts(unknown).contains(app().getString(R.string.button_retry)));
    }
}
