package com.dorvilio.ukey.ui.screens.developermenu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UserJourneys;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The developer menu, reached by the intent the settings file names, exports the database. */
public class DeveloperMenuActivityTest extends AppTestCase {

    private static final String STORED = "Database file stored in ";

    @Test
    public void exportsTheDatabaseCopy() throws Exception {
        grantStorage();
        signIn();
        // The intent of the developer entry in res/xml/preferences.xml.
        Intent intent = new Intent().setClassName("com.dorvilio.ukey",
                "com.dorvilio.ukey.ui.screens.developermenu.DeveloperMenuActivity");
        assertNotNull(app().getPackageManager().resolveActivity(intent, 0));
        DeveloperMenuActivity menu = launch(DeveloperMenuActivity.class, intent);

        menu.findViewById(R.id.getDatabaseFileButton).performClick();

        waitUntil("the export", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(STORED));
        File copy = new File(ShadowToast.getTextOfLatestToast().substring(STORED.length()));
        assertTrue(copy.getName().matches("ukey_db_\\d\\d_\\d\\d_\\d{4}__\\d\\d_\\d\\d_\\d\\d\\.realm"));
        assertTrue(copy.getParentFile().getPath().endsWith("UKey/dev"));
        // The copy holds what the database holds: the signed-in user's profile.
        assertTrue(new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8).contains(USER));
    }
}
