/*
 * Runs the full-buffer screen end to end under Robolectric. openBuffer puts a buffer request on
 * the fake server, opens it from the request screen's list, checks that tapping the row starts
 * FullBufferActivity, and launches that same intent. The small helpers read the shown text,
 * whether a toolbar menu item is visible, and the clipboard's first item. The tests check that
 * BASE64 and HEX payloads open decoded and can be switched to their raw form, while a BASE64_HASH
 * payload opens exactly as given with no switch offered.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.fullbuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignBufferRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** A buffer of a request is opened in full from the request screen, read decoded or raw, copied. */
public class FullBufferActivityTest extends SigningTestCase {

    /**
     * The encoding and buffer go into the JSON text verbatim, so they must need no JSON escaping;
     * base64 and hex strings never do.
     */
    private static FullBufferActivity openBuffer(String requestId, String encoding, String buffer) throws Exception {
        SigningSupport.portalRequest(server, USER, requestId, "Підписати", "\"bufferPayload\":{\"encoding\":\"" + encoding + "\","
                + "\"payload\":[{\"id\":1,\"buffer\":\"" + buffer + "\",\"description\":\"Заява\",\"link\":\"https://portal.example/doc/1\"}]}");
        SignBufferRequestActivity request = launch(SignBufferRequestActivity.class,
                SignBufferRequestActivity.newIntent(app(), requestId));
        // The buffer list is only searched after the request wrapper is shown, that is, once the
        // request has loaded from the server.
        waitUntil("the request to show", () -> request.findViewById(R.id.requestSignWrapper).isShown());
        RecyclerView buffers = request.findViewById(R.id.buffersRecyclerView);
        // The row is looked up again on the next line because the polled lambda does not keep what
        // it found.
        waitUntil("the buffer row", () -> rowWithText(buffers, "Заява") != null);
        rowWithText(buffers, "Заява").performClick();
        // The intent the click started is launched itself at the next step, so whatever the
        // request screen put in it reaches the new screen.
        Intent opened = nextStarted();
        assertEquals(FullBufferActivity.class.getName(), opened.getComponent().getClassName());
        FullBufferActivity screen = launch(FullBufferActivity.class, opened);
        // Runs posted main-thread work, such as binding the text and menu, before the caller makes
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String shown(FullBufferActivity screen) {
        return ((TextView) screen.findViewById(R.id.buffer)).getText().toString();
    }

    private static boolean offered(FullBufferActivity screen, int item) {
        // Switching forms can post menu changes, so the looper is idled before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        // Every id checked here must exist in the toolbar menu, or findItem gives null and the
        // test fails with an exception.
        return menu.findItem(item).isVisible();
    }

    private static String clipboard() {
        return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0)
                .getText().toString();
    }

    @Test
    public void base64BufferOpensReadableAndCanBeShownRawCopiedAndItsLinkOpened() throws Exception {
        signInWithKey();
        String text = "Заява про надання довідки № 5";
        // The payload is the base64 of UTF-8 bytes, so the screen must decode it as UTF-8 to show
        // the Cyrillic text again.
        String base64 = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        FullBufferActivity screen = openBuffer("base64-request", "BASE64", base64);

        assertEquals(text, shown(screen));
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("Заява", "https://portal.example/doc/1")));
        // The readable form is the default, so only "show original" is offered; after the switch
        // below the two items trade places.
        assertTrue(offered(screen, R.id.action_show_original));
        assertFalse(offered(screen, R.id.action_show_readable));
        // Copy takes the form currently on screen: first the decoded text, then the raw base64
        // after the switch.
        shadowOf(screen).clickMenuItem(R.id.action_copy);
        assertEquals(text, clipboard());

        shadowOf(screen).clickMenuItem(R.id.action_show_original);
        assertEquals(base64, shown(screen));
        assertTrue(offered(screen, R.id.action_show_readable));
        shadowOf(screen).clickMenuItem(R.id.action_copy);
        assertEquals(base64, clipboard());

        // Opening the link starts a VIEW intent whose data is the item's link field.
        shadowOf(screen).clickMenuItem(R.id.action_open_link);
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://portal.example/doc/1"), link.getData());
    }

    @Test
    public void hexBufferIsDecodedButAHashOpensAsItIs() throws Exception {
        signInWithKey();
        String text = "Рахунок 42";
        StringBuilder hex = new StringBuilder();
        // Each UTF-8 byte becomes two lowercase hex digits, with negative bytes taken as unsigned:
        // '4' (0x34) gives "34", and the first byte of "Р", 0xD0, gives "d0".
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(text, shown(openBuffer("hex-request", "HEX", hex.toString())));

        // Twelve arbitrary bytes in base64: a hash is shown as received and never decoded, so no
        // original/readable switch appears.
        String hash = Base64.getEncoder().encodeToString(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
        FullBufferActivity hashScreen = openBuffer("hash-request", "BASE64_HASH", hash);
        assertEquals(hash, shown(hashScreen));
        assertFalse(offered(hashScreen, R.id.action_show_original));
    }
}
