/*
 * Opens the about screen through the same journey a user takes, sign-in, cabinet, settings and
 * then the about preference, and reads what it shows. The first test checks the app and server
 * versions, the server address and the two links: the company site and a developer e-mail that
 * includes the app version. The second test reopens the screen offline and expects the
 * server-unavailable label in place of the version, while the server address is still shown.
 */
package com.dorvilio.ukey.ui.screens.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UserJourneys;
import com.dorvilio.ukey.ui.screens.cabinet.settings.SettingsActivity;
import com.dorvilio.ukey.util.Util;

import org.junit.Test;

/** The about screen, opened from settings. */
public class AboutActivityTest extends AppTestCase {

    /**
     * The screen is launched from the intent the settings tap started, and the helper returns only
     * after the version request has ended, whether it succeeded or failed.
     */
    private static AboutActivity openAbout() {
        grantStorage();
        signIn();
        SettingsActivity settings = UserJourneys.openSettings(UserJourneys.openCabinet().get());
        UserJourneys.clickPreference(settings, R.string.pref_about);
        AboutActivity about = launch(AboutActivity.class, nextStarted());
        waitUntil("the server version", () -> about.findViewById(R.id.serverVersionProgressBar).getVisibility() == View.GONE);
        return about;
    }

    private static String text(AboutActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsVersionsServerAndLinks() {
        AboutActivity about = openAbout();

        assertEquals(Util.getAppVersion(about), text(about, R.id.version));
        assertEquals(server.url(), text(about, R.id.serverUrl));
        assertEquals("1.0.0", text(about, R.id.serverVersion));

        about.findViewById(R.id.companyName).performClick();
        Intent site = nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://company.example", site.getDataString());

        shadowOf(Looper.getMainLooper()).idle(); // the buttons take one tap at a time
        about.findViewById(R.id.writeToDeveloperButton).performClick();
        // The started intent is a wrapper, and the SENDTO intent travels in its EXTRA_INTENT, as a
        // chooser carries its target.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is decoded so the address and the version in the query compare as plain text.
        String mailto = Uri.decode(mail.getDataString());
        assertTrue(mailto, mailto.startsWith("mailto:dev@company.example?"));
        assertTrue(mailto, mailto.contains(Util.getAppVersion(about)));
    }

    @Test
    public void offlineTheServerIsReportedUnavailable() {
        openAbout(); // the server told its version; offline it is shown first, then the failure
        goOffline();

        // Launched directly this time, because the journey through settings has already run once.
        AboutActivity about = launch(AboutActivity.class, new Intent(app(), AboutActivity.class));
        waitUntil("the server version", () -> about.findViewById(R.id.serverVersionProgressBar).getVisibility() == View.GONE);

        // The label is shown lower-cased in the version field.
        assertEquals(about.getString(R.string.label_server_unavailable).toLowerCase(), text(about, R.id.serverVersion));
        assertEquals(server.url(), text(about, R.id.serverUrl));
    }
}
