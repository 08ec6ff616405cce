/*
 * Tests the settings action that clears local data, and the clearing of files at each start. The
 * first test fills the local signature, request and key stores, clears the cache from the settings
 * screen, and checks that the local stores are empty while the server keeps its data. The second
 * test leaves a request file and a temporary file, runs the application's onCreate again, and
 * checks that those files go but the imported key file stays.
 */
package com.dorvilio.ukey.data.datamanagers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.ui.screens.cabinet.settings.SettingsActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;
import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.UserJourneys;
import com.dorvilio.ukey.util.helpers.FileHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The settings' "clear cache" forgets the local copies of the user's data; each start clears request and temporary files. */
public class ClearLocalDataTest extends AppTestCase {

    /** What the device holds of the user's signatures, pending requests and keys. */
    private static List<Long> localCounts() {
        // Keys are counted for both values of the flag and summed, because each call counts only
        // one kind, while signatures are counted with the flag off only. Any stored item therefore
        // makes its entry non-zero.
        return Arrays.asList(new SignaturesDataManager().countAllSignatures(false).blockingFirst(),
                new RequestsDataManager().countAllRequests().blockingGet(),
                new KeysDataManager().countKeys(false).blockingFirst() + new KeysDataManager().countKeys(true).blockingFirst());
    }

    @Test
    public void clearingTheCacheForgetsLocalDataButNotTheServers() throws Exception {
        grantStorage();
        signIn();
        // Importing a key and signing a text leaves one local key and one local signature.
        SigningSupport.importKey("Ключ").signText("Лист");
        SigningSupport.portalRequest(server, USER, "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Заява\"}]}");
        // The request exists only on the server until the list is fetched, and fetching it stores
        // it locally.
        new RequestsDataManager().getRequests(0, 0).blockingLast();
        // Each of the three counts must start above zero, so that the zeros after clearing prove
        // something was removed.
        assertFalse(localCounts().contains(0L));

        SettingsActivity settings = UserJourneys.openSettings(UserJourneys.openCabinet().get());
        UserJourneys.clickPreference(settings, R.string.pref_clear_cache);

        // The clearing runs asynchronously, so the success toast is the signal that it has
        // finished.
        waitUntil("the cache to be cleared", () -> app().getString(R.string.settings_clear_cache_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(0L, 0L, 0L), localCounts());
        // The server copies survive, so clearing the cache affects only what the device holds.
        assertTrue(server.keys(USER).size() > 0);
        assertTrue(server.signatures(USER).size() > 0);
    }

    @Test
    public void aStartClearsRequestAndTemporaryFilesButKeepsKeys() throws Exception {
        grantStorage();
        signIn();
        SigningSupport key = SigningSupport.importKey("Ключ");
        // Signing a file request leaves files in the request files directory, which the later
        // assertion depends on.
        key.signFileRequest("file-request-1");
        File requestFiles = FileHelper.getRequestFilesDir(app());
        File tmp = new File(FileHelper.getTmpDir(app()), "envelop.cer");
        // The file's three bytes do not matter; only whether the file still exists is checked.
        Files.write(tmp.toPath(), new byte[]{1, 2, 3});
        assertTrue(requestFiles.list().length > 0);

        // The process starts anew: Android creates the application again.
        app().onCreate();
        // Either outcome counts as cleared: the request files directory may be removed outright or
        // left in place but empty.
        waitUntil("the files to be cleared", () -> !tmp.exists()
                && (!requestFiles.exists() || requestFiles.list().length == 0));
        // The key file sits outside the cleared directories and must still be present after the
        // restart.
        assertTrue(key.key.isKeyFileAvailable(app()));
    }
}
