/*
 * Tests the file-signature details screen on a contract signed through
 * SigningSupport.signFileRequest. tapFile presses the download button of a list's only row and
 * waits for a DownloadFileDialog fragment. SigningSupport.runDownloads then acts as the system
 * download service, and the dialog going away marks the end of the download. The tests check that
 * the downloaded .p7s matches the server's bytes and verifies, that a downloaded request file is
 * opened with a view intent, that a download the device fails produces an error toast and closes
 * the dialog, and that deleting marks the signature DELETED.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.details.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.signature.file.FileSignature;
import com.dorvilio.ukey.ui.dialogs.download.DownloadFileDialog;
import com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;
import com.dorvilio.ukey.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** A file signature's details; its files downloaded through Android's download manager; deleted. */
public class FileSignatureDetailsActivityTest extends AppTestCase {

    /**
     * The text that is signed; the downloaded request file and the signature check must both match
     * its UTF-8 bytes.
     */
    private static final String CONTRACT = "Договір № 2\nСторони погоджуються.\n";

    private static FileSignature signedContract(SigningSupport key) throws Exception {
        // Newlines are written as \n escapes so the JSON string stays valid; parsing the JSON
        // turns them back into newlines, so the served file equals CONTRACT.
        String requestId = SigningSupport.portalRequest(server, USER, "\"filePayload\":{\"payload\":[{\"id\":1,"
                + "\"name\":\"contract.txt\",\"mimeType\":\"text/plain\",\"extension\":\"txt\",\"text\":\""
                + CONTRACT.replace("\n", "\\n") + "\"}]}");
        return key.signFileRequest(requestId);
    }

    private static FileSignatureDetailsActivity open(String signatureId) {
        FileSignatureDetailsActivity screen = launch(FileSignatureDetailsActivity.class,
                FileSignatureDetailsActivity.newIntent(app(), signatureId));
        waitUntil("the details", () -> screen.findViewById(R.id.wrapper).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static DownloadFileDialog tapFile(FileSignatureDetailsActivity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // Each list is expected to hold exactly one file row before its download button is
        // pressed.
        waitUntil("the file row", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.downloadButton).performClick();
        waitUntil("the download dialog", () -> downloadDialog(screen) != null);
        return downloadDialog(screen);
    }

    private static DownloadFileDialog downloadDialog(FileSignatureDetailsActivity screen) {
        // Gives the first DownloadFileDialog among the fragments, or null when none is attached,
        // which the tests take to mean the download has ended.
        return screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DownloadFileDialog)
                .map(f -> (DownloadFileDialog) f).findFirst().orElse(null);
    }

    @Test
    public void theSignedFileIsDownloadedAndTheSignatureDeleted() throws Exception {
        grantStorage();
        signIn();
        SigningSupport key = SigningSupport.importKey("Мій ключ");
        FileSignature signature = signedContract(key);

        FileSignatureDetailsActivity screen = open(signature.getSignatureId());
        List<String> texts = visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("Тестовий портал", "Мій ключ", "contract.txt", "contract.txt.p7s")));

        // The tap enqueues a download; runDownloads then finds that pending request and writes the
        // file where the app asked.
        tapFile(screen, R.id.signatureFilesRecyclerView);
        List<File> downloaded = SigningSupport.runDownloads(false);
        assertEquals(1, downloaded.size());
        assertEquals("contract.txt.p7s", downloaded.get(0).getName());
        waitUntil("the download to finish", () -> downloadDialog(screen) == null);
        // On success the toast names the absolute path of the written file.
        assertEquals(app().getString(R.string.download_file_success_details, downloaded.get(0).getAbsolutePath()),
                ShadowToast.getTextOfLatestToast());
        byte[] signed = Files.readAllBytes(downloaded.get(0).toPath());
        // The download must equal, byte for byte, the signature file the server holds under number
        // 1.
        assertArrayEquals(server.signatureFile(signature.getSignatureId(), 1), signed);
        SigningTestCase.assertSignatureVerifies(signed, CONTRACT.getBytes(StandardCharsets.UTF_8), key.material.certificate);

        shadowOf(screen).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the screen to close", screen::isFinishing);
        assertEquals("DELETED", server.signature(USER, signature.getSignatureId()).get("status").getAsString());
    }

    @Test
    public void theRequestFileOpensAfterDownloadAndAFailedDownloadIsReported() throws Exception {
        grantStorage();
        signIn();
        SigningSupport key = SigningSupport.importKey("Ключ");
        FileSignature signature = signedContract(key);
        // A viewer activity is registered for ACTION_VIEW with text/plain data, so a view intent
        // for the contract has a handler.
        IntentFilter viewer = new IntentFilter(Intent.ACTION_VIEW);
        viewer.addCategory(Intent.CATEGORY_DEFAULT);
        viewer.addDataType("text/plain");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.viewer", "Viewer"));
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.viewer", "Viewer"), viewer);

        FileSignatureDetailsActivity screen = open(signature.getSignatureId());
        tapFile(screen, R.id.requestFilesRecyclerView);
        File file = SigningSupport.runDownloads(false).get(0);
        // The view intent is started only after the download has been marked done.
        waitUntil("the file to open", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(CONTRACT, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // The device's download service fails this one.
        tapFile(screen, R.id.signatureFilesRecyclerView);
        // With the device failing, every pending download is marked failed and nothing is written,
        // so the list is empty.
        assertTrue(SigningSupport.runDownloads(true).isEmpty());
        waitUntil("the error", () -> app().getString(R.string.download_file_error).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the download dialog is gone as well.
        assertEquals(null, downloadDialog(screen));
    }
}
