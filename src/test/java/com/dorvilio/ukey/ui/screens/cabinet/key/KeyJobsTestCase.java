package com.dorvilio.ukey.ui.screens.cabinet.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.key.KeyFileType;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.AddKeyActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.constants.enums.key.KeyType;
import com.dorvilio.ukey.data.datamanagers.key.KeyFileManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Collections;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Steps a user takes on the key screens, from the app's start (helpers of the key job tests). */
public abstract class KeyJobsTestCase extends AppTestCase {

    /** The cabinet the app started on. */
    protected static ActivityController<CabinetActivity> cabinet;

    /** Starts the app from its launcher with the user signed in; the start settles on the cabinet. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<CabinetActivity> startCabinet() {
        grantStorage();
        signIn();
        ActivityController<? extends Activity> screen = start();
        assertEquals(CabinetActivity.class, screen.get().getClass());
        cabinet = (ActivityController<CabinetActivity>) screen;
        return cabinet;
    }

    /**
     * Back on the cabinet (after a screen it opened has finished): the names in the Keys tab, reloaded as it starts
     * again, once the key the user expects is listed.
     */
    protected static List<String> keysTabNames(String expected) {
        cabinet.pause().stop().start().resume();
        TabLayout tabs = cabinet.get().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        RecyclerView list = cabinet.get().findViewById(R.id.keysRecyclerView);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent().getParent();
        List<String> names = new ArrayList<>();
        waitUntil(expected + " in the keys list", () -> {
            names.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(((TextView) list.getChildAt(i).findViewById(R.id.keyName)).getText().toString());
            }
            // A list loaded before the last change doesn't show it yet: the user pulls it again once it settles.
            if (!names.contains(expected) && !refresh.isRefreshing()) {
                ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
            }
            return names.contains(expected);
        });
        return names;
    }

    /** The activity the app started last, started as Android would. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Taps "add key" under the keys on the Home tab and picks the entry of the add-key dialog. */
    protected static void chooseAddKeyEntry(CabinetActivity cabinet, int entryLabel) {
        String add = cabinet.getString(R.string.button_add_key);
        waitUntil("the add key button", () -> shownWithText(cabinet.getWindow().getDecorView(), add) != null);
        View button = shownWithText(cabinet.getWindow().getDecorView(), add);
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        button.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView entries = dialog.getListView();
        String label = cabinet.getString(entryLabel);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (label.equals(entries.getAdapter().getItem(i).toString())) {
                entries.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** From the cabinet's add-key dialog to the file key screen. */
    protected static AddKeyActivity openAddFileKey() {
        ActivityController<CabinetActivity> cabinet = startCabinet();
        chooseAddKeyEntry(cabinet.get(), R.string.add_key_menu_label_add_file_key);
        return follow(AddKeyActivity.class);
    }

    /** Fills the common parameters of a file key, picks the file type and goes on. */
    protected static void fillCommonParameters(AddKeyActivity activity, String name, String password, String confirm,
                                               KeyFileType keyFileType, boolean deleteOriginal) {
        if (deleteOriginal) {
            click(activity.findViewById(R.id.deleteOriginalSwitch));
        }
        type(activity, R.id.keyNameEditText, name);
        type(activity, R.id.keyPasswordEditText, password);
        type(activity, R.id.keyPasswordConfirmEditText, confirm);
        Spinner types = activity.findViewById(R.id.keyFileTypeSpinner);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (types.getAdapter().getItem(i) == keyFileType) {
                types.setSelection(i);
            }
        }
        assertEquals(keyFileType, types.getSelectedItem());
        click(activity.findViewById(R.id.nextButton));
    }

    /** The error that the text field's layout shows, or null. */
    protected static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /** Picks the CA provider with this name once the providers are loaded. */
    protected static void chooseCaProvider(Activity activity, String name) {
        waitUntil("the CA providers", () -> {
            Spinner spinner = activity.findViewById(R.id.caProvidersSpinner);
            return spinner != null && spinner.getAdapter() != null;
        });
        Spinner spinner = activity.findViewById(R.id.caProvidersSpinner);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (name.equals(((CAProvider) spinner.getAdapter().getItem(i)).getName())) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no CA provider " + name);
    }

    /**
     * Taps the button that opens the file picker, picks the file in the picker (a file in the folder it opens in)
     * and hands the picker's result back to the screen, as Android would.
     */
    protected static void pickFile(Activity host, int buttonId, File file) {
        click(host.findViewById(buttonId));
        Intent request = nextStarted();
        assertNotNull("the file picker was not started", request);
        assertEquals(FilePickerActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<FilePickerActivity> picker = Robolectric.buildActivity(FilePickerActivity.class, request).setup();
        ListView list = findFirst(picker.get().getWindow().getDecorView(), ListView.class);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (file.getName().equals(list.getAdapter().getItem(i))) {
                position = i;
            }
        }
        assertEquals("the picker lists " + file.getName(), true, position >= 0);
        list.performItemClick(null, position, position);
        shadowOf(host).receiveResult(request, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        idle();
    }

    /** A file in the folder the file picker opens in. */
    protected static File storageFile(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    protected static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view whose text is the given one, or null. */
    protected static TextView shownWithText(View root, String text) {
        if (!root.isShown() && root.getParent() != null) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, if it is showing. */
    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The PKCS#12 file the app saved for the key the server holds, opened with the password. */
    protected static KeyStore savedPfx(JsonObject key, String password) throws Exception {
        File file = KeyFileManager.getKeyFileById(key.get("userId").getAsString(), key.get("keyId").getAsString(),
                KeyType.findByAlias(key.get("type").getAsString()), app());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, password.toCharArray());
        }
        return store;
    }

    protected static JsonObject lastServerKey() {
        JsonArray keys = server.keys(USER);
        return keys.get(keys.size() - 1).getAsJsonObject();
    }

    protected static Certificate onlyCertificate(KeyStore store) throws Exception {
        for (String alias : Collections.list(store.aliases())) {
            if (store.isKeyEntry(alias)) {
                return store.getCertificate(alias);
            }
        }
        throw new AssertionError("no key in the saved container");
    }

    /** Calls the server stand-in as another client of the user would (another device, signed in apart). */
    protected static JsonObject callServer(String method, String path, JsonObject body) throws Exception {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("usernameOrEmail", USER);
        credentials.addProperty("password", PASSWORD);
        JsonObject device = new JsonObject();
        device.addProperty("os", "Android");
        device.addProperty("uuid", "another-device");
        credentials.add("deviceInfo", device);
        String token = http("POST", "api/auth/signin", null, credentials).get("token").getAsString();
        return http(method, path, token, body);
    }
}
