/*
 * Robolectric tests of the profile screen against the test server: the name and counts, the device
 * list with logout of a second device, a camera photo upload, sign-out, and the offline and
 * no-camera cases. openProfile opens the cabinet, waits for its home requests, opens the profile
 * from the menu and waits for the user's login to appear, so every test calls signIn first. The
 * server object both answers the app and is queried directly through profile and sessionCount to
 * check what the app changed.
 */
package com.dorvilio.ukey.ui.screens.cabinet.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.ui.screens.authorization.AccountTestCase;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.util.helpers.FileHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The profile, opened from the cabinet's menu: data and counts, devices, photo, sign-out. */
public class ProfileActivityTest extends AccountTestCase {

    /** The same account signed in on a phone of its own, as that phone's app would do it. */
    private static void signInOnAnotherPhone() throws Exception {
        // Posts straight to the sign-in endpoint without going through the app, so the account
        // gains a second session with the device uuid "other-phone".
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "api/auth/signin").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            // The body is built by concatenation, so USER and PASSWORD must contain no quotes or
            // backslashes or the JSON breaks.
            out.write(("{\"usernameOrEmail\":\"" + USER + "\",\"password\":\"" + PASSWORD + "\",\"deviceInfo\":"
                    + "{\"uuid\":\"other-phone\",\"os\":\"iOS\",\"osVersion\":\"17\",\"deviceModel\":\"iPhone\"}}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // A 200 response confirms the second session exists before the profile is opened.
        assertEquals(200, http.getResponseCode());
    }

    private static int serverDevices() {
        // Counts the user's deviceInfo entries on the server, one per signed-in device: 2 after
        // signInOnAnotherPhone, 1 after the logout.
        return server.profile(USER).getAsJsonArray("deviceInfo").size();
    }

    private static ProfileActivity openProfile() {
        grantStorage();
        CabinetActivity cabinet = launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
        // The home tab brings the user's requests, which the profile then counts.
        waitUntil("the home requests", () -> visibleTexts(cabinet).contains("Підписати заяву"));
        shadowOf(cabinet).clickMenuItem(R.id.action_profile);
        // The menu click only records an intent; the profile activity is launched from that intent
        // by hand.
        ProfileActivity profile = launch(ProfileActivity.class, next(ProfileActivity.class));
        waitUntil("the profile", () -> visibleTexts(profile).contains(USER));
        return profile;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        // Throws if the id is missing (null) or is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theProfileShowsTheUserAndLogsAnotherDeviceOut() throws Exception {
        signIn();
        signInOnAnotherPhone();
        ProfileActivity profile = openProfile();
        assertEquals("Тарас Шевченко", text(profile, R.id.profileName));
        // The counts arrive asynchronously; "2" is the number of requests the home tab brought in
        // openProfile.
        waitUntil("the counts", () -> "2".equals(text(profile, R.id.requestsCount)));
        assertEquals("0", text(profile, R.id.keysCount));
        assertEquals("0", text(profile, R.id.signaturesCount));

        RecyclerView devices = profile.findViewById(R.id.devicesRecyclerView);
        // One row for this phone and one for the other; their order is not fixed, so the lines
        // below pick the row by its device name.
        waitUntil("both devices", () -> devices.getChildCount() == 2);
        View otherPhone = devices.getChildAt(0);
        if (!"iPhone".equals(text(otherPhone, R.id.deviceName))) {
            otherPhone = devices.getChildAt(1);
        }
        // Only the other phone can be logged out from here; this one is labelled as the current device.
        assertEquals(View.GONE, otherPhone.findViewById(R.id.currentDeviceLabel).getVisibility());
        otherPhone.findViewById(R.id.actionLogout).performClick();
        confirm();

        waitUntil("one device left", () -> devices.getChildCount() == 1);
        // The logout is checked on the server as well as in the list.
        assertEquals(1, serverDevices());
        assertEquals(View.VISIBLE, devices.getChildAt(0).findViewById(R.id.currentDeviceLabel).getVisibility());
        assertEquals(profile.getString(R.string.profile_device_logged_out), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewPhotoFromTheCameraBecomesTheProfilePicture() throws Exception {
        signIn();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers an activity for ACTION_IMAGE_CAPTURE so the app finds a camera; the last test
        // leaves this out and gets the no-camera toast.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ProfileActivity profile = openProfile();

        click(profile, R.id.changePhotoButton);
        // The app starts the capture for a result; the test then plays the camera by writing the
        // file and returning the result.
        Intent capture = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes the file behind the app's FileProvider uri, a file in the app's photo folder.
        assertEquals("com.dorvilio.ukey.provider", output.getAuthority());
        // The file is named by the uri's last path segment inside FileHelper.getPhotoDir(), where
        // the app expects the camera to have written it.
        File photo = new File(FileHelper.getPhotoDir(), output.getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3});
        // RESULT_OK with null data, so the app has to read the photo from the file it passed as
        // EXTRA_OUTPUT, not from returned extras.
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);

        // The upload is done once profileImageURL is a JSON primitive rather than JSON null or an
        // object; its value must then be a path under uploads/profile/.
        waitUntil("the upload", () -> server.profile(USER).get("profileImageURL").isJsonPrimitive());
        assertTrue(server.profile(USER).get("profileImageURL").getAsString().startsWith("uploads/profile/"));
    }

    @Test
    public void signingOutEndsTheSessionAndOpensSignIn() {
        signIn();
        ProfileActivity profile = openProfile();
        // The count is taken before sign-out so exactly one ended session can be checked.
        int sessions = server.sessionCount(USER);

        click(profile, R.id.signOutButton);
        confirm();

        Intent signIn = next(SignInActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK must be set so sign-in replaces the whole task rather than
        // sitting on top of the cabinet.
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(profile.isFinishing());
        assertEquals(sessions - 1, server.sessionCount(USER));
        // Signing out also removes the locally stored user id.
        assertFalse(new UserDataManager().hasUserId());
    }

    @Test
    public void withoutConnectionOrCameraNothingChanges() throws Exception {
        signIn();
        ProfileActivity profile = openProfile();
        click(profile, R.id.changePhotoButton);
        // No capture activity is registered in this test, so the photo button only shows a toast.
        assertEquals(profile.getString(R.string.profile_photo_no_camera), ShadowToast.getTextOfLatestToast());

        int sessions = server.sessionCount(USER);
        goOffline();
        click(profile, R.id.signOutButton);
        confirm();
        // Offline, the sign-out request fails: the no-connection dialog appears, the screen stays,
        // the server session count is unchanged and the local user id is kept.
        waitForNoConnectionDialog(profile);
        assertFalse(profile.isFinishing());
        assertEquals(sessions, server.sessionCount(USER));
        assertTrue(new UserDataManager().hasUserId());
    }
}
