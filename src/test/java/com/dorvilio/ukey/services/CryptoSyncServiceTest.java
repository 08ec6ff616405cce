/*
 * Tests CryptoSyncService, which replaces the local certificates container with the server's. Each
 * test first waits for the app start to have copied the bundled container and requested a sync. A
 * test then runs the service on a chosen intent and checks the container's bytes and modification
 * time, the toast, the foreground notification and the self-stop. One test also covers a copy that
 * fails partway and leaves no partial file behind.
 */
package com.dorvilio.ukey.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UserJourneys;
import com.dorvilio.ukey.configuration.crypto.CryptoConfigurationUtil;
import com.dorvilio.ukey.ui.screens.cabinet.settings.SettingsActivity;
import com.dorvilio.ukey.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** CryptoSyncService keeps the local certificates container equal to the server's. */
public class CryptoSyncServiceTest extends AppTestCase {

    /**
     * The container file in the certificates directory, which every test compares against the
     * server or the bundled copy.
     */
    private static File container() {
        return new File(CryptoConfigurationUtil.getCertificatesDir(app()), "certificates_container.p7b");
    }

    /**
     * Downloads the server's container bytes from the test server, to serve as the expected
     * content.
     */
    private static byte[] serverContainer() throws Exception {
        try (InputStream in = new URL(server.url() + "api/properties/certificates").openStream()) {
            return in.readAllBytes();
        }
    }

    /** The start of the app: crypto set up from the bundled certificates, then the silent sync asked for. */
    private static Intent syncOfTheAppStart() {
        // Waits until some started-service intent names CryptoSyncService, which shows that the
        // start-up configuration has finished, and then returns that intent.
        waitUntil("the crypto configuration", () -> shadowOf(app()).getAllStartedServices().stream()
                .anyMatch(intent -> CryptoSyncService.class.getName().equals(intent.getComponent().getClassName())));
        return UserJourneys.startedService(CryptoSyncService.class);
    }

    /** Android creates the service for the start and hands it the intent. */
    private static CryptoSyncService run(Intent start) {
        // Creating the service and delivering one start command runs the sync, since Robolectric
        // does not run started services by itself.
        return Robolectric.buildService(CryptoSyncService.class, start).create().startCommand(0, 1).get();
    }

    private static void waitForToast(int text) {
        waitUntil("the toast", () -> app().getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void syncFromSettingsReplacesAnOutdatedContainer() throws Exception {
        grantStorage();
        signIn();
        syncOfTheAppStart();
        // The bundled container differs from the server's, so a successful sync is visible as
        // changed bytes.
        assertFalse(java.util.Arrays.equals(serverContainer(), Files.readAllBytes(container().toPath())));
        SettingsActivity settings = UserJourneys.openSettings(UserJourneys.openCabinet().get());
        UserJourneys.clickPreference(settings, R.string.pref_sync_certificates);

        // Clicking the preference only records a service start, which is then run here.
        CryptoSyncService service = run(UserJourneys.startedService(CryptoSyncService.class));

        // The service runs in the foreground while syncing, under the sync notification title.
        assertEquals(app().getString(R.string.sync_service_notification_title),
                shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle());
        waitForToast(R.string.settings_sync_certificates_success);
        assertArrayEquals(serverContainer(), Files.readAllBytes(container().toPath()));
        // Exactly one file in the directory starts with the container name, so the sync leaves no
        // extra copy beside it.
        assertEquals(1, container().getParentFile().list((dir, name) -> name.startsWith("certificates_container")).length);
        waitUntil("the service to stop", () -> shadowOf(service).isStoppedBySelf());
    }

    /** A copy of the bundled container that fails midway is reported and leaves no file, so the next copy writes it whole. */
    @Test
    public void aCopyThatFailsMidwayLeavesNoTruncatedContainer() throws Exception {
        syncOfTheAppStart();
        byte[] bundled;
        try (InputStream in = app().getAssets().open("certificates/certificates_container.p7b")) {
            bundled = in.readAllBytes();
        }
        // Deleting the container starts the copy from the state in which no file exists.
        container().delete();
        // The stream yields the first 100 bundled bytes one at a time and then throws, simulating
        // a read that fails partway.
        InputStream failing = new InputStream() {
            private int read = 0;

            @Override
            public int read() throws IOException {
                if (read == 100) {
                    throw new IOException("read error");
                }
                return bundled[read++];
            }
        };

        assertThrows(IOException.class, () -> FileUtil.writeStreamToFile(failing, container()));
        // The next copy from the assets must then write the file whole, which it would not do if a
        // partial file had been left.
        CryptoConfigurationUtil.copyCertificatesFromAssets(app());
        assertArrayEquals(bundled, Files.readAllBytes(container().toPath()));
    }

    @Test
    public void aContainerEqualToTheServersIsKept() throws Exception {
        syncOfTheAppStart();
        Files.write(container().toPath(), serverContainer());
        // A fixed modification time, so any rewrite of the file becomes visible.
        container().setLastModified(1_500_000_000_000L);

        // The success toast appearing for this intent, but not for the start-up one, shows that
        // true asks the service to report its result.
        run(CryptoSyncService.newIntent(app(), true));

        waitForToast(R.string.settings_sync_certificates_success);
        // The time is unchanged, so a container equal to the server's is left as it is and not
        // rewritten.
        assertEquals(1_500_000_000_000L, container().lastModified());
    }

    @Test
    public void theSyncOfTheAppStartIsSilentAndNeedsNoSignIn() throws Exception {
        grantStorage();
        // There is no sign-in here, so the start-up sync has to work without a user.
        Intent start = syncOfTheAppStart();

        CryptoSyncService service = run(start);

        waitUntil("the service to stop", () -> shadowOf(service).isStoppedBySelf());
        assertArrayEquals(serverContainer(), Files.readAllBytes(container().toPath()));
        // A silent run shows no toast and opens no screen.
        assertNull(ShadowToast.getLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void failedSyncSaysSoAndKeepsTheContainer() throws Exception {
        syncOfTheAppStart();
        byte[] before = Files.readAllBytes(container().toPath());
        // With no connection the sync fails, and the error toast is expected.
        goOffline();

        run(CryptoSyncService.newIntent(app(), true));

        waitForToast(R.string.settings_sync_certificates_error);
        // The container is byte for byte what it was before the failed sync.
        assertArrayEquals(before, Files.readAllBytes(container().toPath()));
    }
}
