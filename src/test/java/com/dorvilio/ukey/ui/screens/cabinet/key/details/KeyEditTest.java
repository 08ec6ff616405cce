/*
 * Drives rename and delete from the options menu of KeyDetailActivity, checking both the screen
 * and the server record. The rename test first submits an empty name, which must be refused with
 * the server unchanged. It then submits a new name, which must reach the server, the details
 * screen and the Keys tab. The delete test removes one of two keys. The server must mark that key
 * DELETED, its folder under keys/userId/keyId must be removed, and the list must drop it while
 * keeping the other key.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.screens.cabinet.key.KeyUseTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Rename and delete, from the menu of the key's details. */
public class KeyEditTest extends KeyUseTestCase {

    @Test
    public void renamesTheKeyAndRefusesAnEmptyName() throws Exception {
        startCabinet();
        Key key = importKey("Мій ключ", 365, null, null);
        KeyDetailActivity details = openDetails(key);
        shadowOf(details).clickMenuItem(R.id.action_edit);
        // Runs pending work so that the edit mode is on screen before typing starts.
        idle();

        type(details, R.id.keyNameEditText, "");
        // The OK action is looked up from the window's decor view rather than from the activity's
        // content.
        click(details.getWindow().getDecorView().findViewById(R.id.action_ok));
        TextInputLayout input = details.findViewById(R.id.keyNameInputLayout);
        assertEquals(details.getString(R.string.error_filed_empty), input.getError().toString());
        // After the refused empty name, the server still holds the original name.
        assertEquals("Мій ключ", serverKey(key.getKeyId()).get("name").getAsString());

        type(details, R.id.keyNameEditText, "Робочий ключ");
        click(details.getWindow().getDecorView().findViewById(R.id.action_ok));
        waitUntil("the new name on the server", () -> "Робочий ключ".equals(serverKey(key.getKeyId()).get("name").getAsString()));
        waitUntil("the success message", () -> details.getString(R.string.key_edit_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(visibleTexts(details).contains("Робочий ключ"));
        keysTabNames("Робочий ключ");
    }

    @Test
    public void deletesTheKeyWithItsFolder() throws Exception {
        startCabinet();
        // A second key is imported first, so the final list check can tell the removal of one key
        // apart from an empty list.
        importKey("Інший ключ", 365, null, null);
        Key key = importKey("Мій ключ", 365, null, null);
        // The key's local folder path, built from its user id and key id.
        File folder = new File(app().getFilesDir(), "keys/" + key.getUserId() + "/" + key.getKeyId());
        assertTrue(folder.isDirectory());

        KeyDetailActivity details = openDetails(key);
        shadowOf(details).clickMenuItem(R.id.action_delete);
        idle();
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the details to close", details::isFinishing);

        assertEquals(details.getString(R.string.key_delete_success), ShadowToast.getTextOfLatestToast());
        // The server keeps the record, with its status set to DELETED.
        assertEquals("DELETED", serverKey(key.getKeyId()).get("status").getAsString());
        assertFalse(folder.exists());
        waitUntil("the deleted key to leave the list", () -> {
            List<String> listed = keysTabNames("Інший ключ");
            return listed.contains("Інший ключ") && !listed.contains("Мій ключ");
        });
    }
}
