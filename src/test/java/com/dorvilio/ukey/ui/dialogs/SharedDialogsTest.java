/*
 * Drives each shared dialog through the screen that raises it in a real app flow, then checks its
 * text, its buttons and where the user ends up. Every test looks the dialog up by the tag its
 * fragment class supplies, waits until both the fragment and its Dialog exist, and taps buttons
 * inside the dialog window through the three helpers below. Each tap is followed by idling the
 * main looper, so a dismissal or a started intent is visible to the next assertion. For the
 * no-connection and server-unavailable dialogs, the tests also check that a second trigger while
 * one is showing adds no second copy.
 */
package com.dorvilio.ukey.ui.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UserJourneys;
import com.dorvilio.ukey.ui.dialogs.info.addkey.AddKeyInfoDialogFragment;
import com.dorvilio.ukey.ui.dialogs.info.noconnection.NoConnectionDialogFragment;
import com.dorvilio.ukey.ui.dialogs.info.serverunavailable.ServerUnavailableDialogFragment;
import com.dorvilio.ukey.ui.dialogs.permission.PermissionExplanationDialogFragment;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.apprequest.AppRequestHandlerActivity;
import com.dorvilio.ukey.ui.screens.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The dialogs the screens share, each shown where the app shows it. */
public class SharedDialogsTest extends AppTestCase {

    /**
     * Returns null when no fragment carries the tag, which is how the tests assert that a dialog
     * was dismissed; a fragment of another type under that tag would fail the cast.
     */
    private static DialogFragment dialog(FragmentActivity host, String tag) {
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Both checks are needed because a dialog fragment can be added before its Dialog is built,
     * and the click and text helpers call getDialog() right away.
     */
    private static void waitForDialog(FragmentActivity host, String tag) {
        waitUntil(tag, () -> dialog(host, tag) != null && dialog(host, tag).getDialog() != null);
    }

    /**
     * The button is looked up in the dialog's own view tree rather than the activity's, since the
     * dialog window is separate from the screen's layout.
     */
    private static void click(DialogFragment dialog, int button) {
        dialog.getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noConnectionDialogExplainsAndItsOkLetsTheScreenGo() {
        grantStorage();
        signIn();
        goOffline();
        // Another app asks for a signature while the phone is offline.
        Intent request = new Intent("com.dorvilio.ukey.action.SIGN_REQUEST").setClass(app(), AppRequestHandlerActivity.class)
                .putExtra("sign_request", "{\"buffer\":\"Платіж\",\"bufferEncoding\":\"RAW\",\"initiator\":{\"type\":\"APP\","
                        + "\"identifier\":\"com.example.bank\",\"name\":\"Банк\"}}");
        // The intent names the handler class directly, so this launch does not depend on how the
        // manifest resolves the action.
        AppRequestHandlerActivity screen = launch(AppRequestHandlerActivity.class, request);
        String tag = NoConnectionDialogFragment.getDialogTag();
        waitForDialog(screen, tag);
        assertTrue(texts(dialog(screen, tag).getDialog().getWindow().getDecorView())
                .contains(screen.getString(R.string.no_internet_connection_title)));

        screen.showNoConnectionDialog(); // a second failure adds no second dialog
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are counted by type rather than by tag, so a duplicate added under any tag
        // would still fail the test.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof NoConnectionDialogFragment).count());

        click(dialog(screen, tag), R.id.ok_button);

        assertNull(dialog(screen, tag));
        assertTrue(screen.isFinishing()); // the screen was told the user saw it
    }

    @Test
    public void serverUnavailableDialogShowsOnceForAllTabs() throws Exception {
        grantStorage();
        signIn();
        CabinetActivity cabinet = UserJourneys.openCabinet().get();
        String tag = ServerUnavailableDialogFragment.getDialogTag();

        // The server stops answering while the user pulls the Home tab to refresh; then another tab fails too.
        server.stop();
        SwipeRefreshLayout home = cabinet.findViewById(R.id.refreshLayout);
        // Calling setRefreshing does not notify the refresh listener, so the private listener
        // field is read by reflection and fired as a user pull would fire it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(home, "mListener").onRefresh();
        waitForDialog(cabinet, tag);
        startServer(); // the server is back for the class's later tests
        // Raised a second time while the first copy is still up; the count at the assertion below
        // must stay at 1.
        cabinet.showServerUnavailableDialog();
        assertTrue(texts(dialog(cabinet, tag).getDialog().getWindow().getDecorView())
                .contains(cabinet.getString(R.string.server_unavailable_title)));
        assertEquals(1, cabinet.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ServerUnavailableDialogFragment).count());

        click(dialog(cabinet, tag), R.id.ok_button);

        assertNull(dialog(cabinet, tag));
        // The class-wide shown flag must be cleared on dismissal, otherwise the later call would
        // be ignored and no dialog would appear.
        assertFalse(ServerUnavailableDialogFragment.isShown());
        // Unlike the no-connection dialog on the request handler, OK here leaves the cabinet open.
        assertFalse(cabinet.isFinishing());
        cabinet.showServerUnavailableDialog(); // a later failure shows it again
        waitForDialog(cabinet, tag);
    }

    @Test
    public void permissionExplanationAsksAgainOrCloses() {
        // Denied once, not for good: Android lets the app explain why it asks.
        SplashActivity splash = denyStorage(true);
        // This dialog's tag is derived from the permission name instead of being a fixed tag.
        String tag = PermissionExplanationDialogFragment.buildRequestKey(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitForDialog(splash, tag);
        assertTrue(texts(dialog(splash, tag).getDialog().getWindow().getDecorView())
                .contains(splash.getString(R.string.permission_explanation_write_external_storage)));
        // The permission-required layout is already visible behind the dialog, and Cancel leaves
        // the user on it.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.permissionRequiredLayout).getVisibility());

        // Cancel leaves the user on the prompt.
        click(dialog(splash, tag), R.id.cancelButton);
        assertNull(dialog(splash, tag));
        assertFalse(splash.isFinishing());

        // Denied again: retry asks for the permission once more, and granting it lets the app go on.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The denial is fed in by hand with code 1001, the same code the retry is checked to ask
        // with below.
        splash.onRequestPermissionsResult(1001, storage, denied);
        waitForDialog(splash, tag);
        click(dialog(splash, tag), R.id.retryButton);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1001, asked.requestCode);
        // Retry asks for the write permission alone, even though the denied result named both
        // storage permissions.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Both permissions are granted in the shadow application first, so any check the screen
        // makes after the result sees them as granted.
        shadowOf(app()).grantPermissions(storage);
        splash.onRequestPermissionsResult(1001, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // Past Android's own permission requests, the app goes on to sign-in.
        waitUntil("the sign-in screen", () -> {
            Intent next = nextStarted();
            // An intent that names no component has a null component, which would otherwise throw
            // here.
            return next != null && next.getComponent() != null
                    && SignInActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void addKeyInfoOpensTheInstructionsAndCloses() {
        grantStorage();
        signIn();
        CabinetActivity cabinet = UserJourneys.openCabinet().get();
        String tag = AddKeyInfoDialogFragment.getDialogTag();
        // No tap opens this dialog; it appears on its own once the cabinet opens for a signed-in
        // user.
        waitForDialog(cabinet, tag);

        click(dialog(cabinet, tag), R.id.getKeyButton);
        Intent getKey = nextStarted();
        assertEquals(Intent.ACTION_VIEW, getKey.getAction());
        assertEquals(cabinet.getString(R.string.instruction_url_get_key), getKey.getDataString());
        // The same dialog is looked up again, so opening the get-key link must leave it showing.
        click(dialog(cabinet, tag), R.id.importKeyButton);
        assertEquals(cabinet.getString(R.string.instruction_url_import_key), nextStarted().getDataString());

        click(dialog(cabinet, tag), R.id.closeButton);
        assertNull(dialog(cabinet, tag));
    }
}
