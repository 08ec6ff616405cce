package com.dorvilio.ukey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvilio.ukey.configuration.AppConfiguration;
import com.dorvilio.ukey.cryptolib.lib.Crypto;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.ui.dialogs.info.noconnection.NoConnectionDialogFragment;
import com.dorvilio.ukey.ui.dialogs.info.serverunavailable.ServerUnavailableDialogFragment;
import com.dorvilio.ukey.ui.screens.splash.SplashActivity;
import com.dorvilio.ukey.util.helpers.FileHelper;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import server.FakeServer;

/**
 * Runs the app as its manifest starts it (UKeyApplication, then the screens), pointed at the backend stand-in,
 * which each test class starts on loopback with the example seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String USER = "test@example.com";
    protected static final String PASSWORD = "secret123";

    protected static FakeServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        processEnds();
        server = FakeServer.start(Paths.get("stubs/server/seed.json"));
        System.setProperty(AppConfiguration.API_URL_PROPERTY, server.url());
    }

    /** Each test is a new process to the app: no crypto set-up of an earlier start carries over. */
    @After
    public void endProcess() {
        processEnds();
    }

    private static void processEnds() {
        ReflectionHelpers.setStaticField(Crypto.class, "instance", null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test is a new process to the app, on a device laid out as Android lays one out: what the app and its
     * libraries keep once per process starts afresh, the device has its ANDROID_ID (by which the app tells its own
     * keys) and one external storage for all its processes; then the content providers that the manifest
     * declares are created, as Android does when it starts the app's process. -Dukey.log prints the app's log.
     */
    @Before
    public void startProcess() throws Exception {
        ReflectionHelpers.setStaticField(Class.forName("android.arch.lifecycle.LifecycleDispatcher"),
                "sInitialized", new AtomicBoolean(false));
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.<AtomicBoolean>getStaticField(ServerUnavailableDialogFragment.class, "shownFlag").set(false);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // A device's external storage is one folder for all its processes; FileHelper keeps it from its first use.
        File storage = new File(ReflectionHelpers.<String>getStaticField(FileHelper.class, "ukeyDirPath")).getParentFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
        if (System.getProperty("ukey.log") != null) {
            ShadowLog.stream = System.out;
            ReflectionHelpers.setStaticField(com.dorvilio.ukey.util.Log.class, "enabled", true);
            System.setProperty("fakeserver.log", "1");
        }
        PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Signs the seed's user in through the app's own AuthDataManager, as the sign-in screen does. */
    protected static void signIn() {
        new AuthDataManager().login(USER, PASSWORD).blockingGet();
    }

    /** Lets the main looper and the app's background work run until the condition holds (30 s at most). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** Starts the activity that the intent names, as Android would: created, started, resumed and shown. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity that the app started from this one, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the next screen the app starts, which must be of the type: nothing else may start in between. */
    protected static Intent next(Class<? extends Activity> type) {
        waitUntil(type.getSimpleName() + " to start", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Follows the start from the launcher, as Android would, to the screen where it settles (-Dukey.start prints
     * it); the splash screen it starts on has finished.
     */
    protected static ActivityController<? extends Activity> start() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitUntil("the splash screen to route", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(classOf(next), next).setup();
        if (System.getProperty("ukey.start") != null) {
            System.out.println("Screen: " + screen.get().getClass().getSimpleName() + " " + visibleTexts(screen.get()));
        }
        assertTrue(splash.isFinishing());
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The splash screen, started, whose request for the storage permissions the user denied: once, with Android
     * letting the app show why it asks (rationale), or for good.
     */
    protected static SplashActivity denyStorage(boolean rationale) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : storage) {
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(1001, storage, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    protected static void type(Activity screen, int editTextId, String text) {
        ((EditText) screen.findViewById(editTextId)).setText(text);
    }

    /** The device reports no network from now on (in this test); returns the network it had. */
    protected static NetworkInfo goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return network;
    }

    /** The device has the network back that goOffline returned. */
    protected static void goOnline(NetworkInfo network) {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    protected static void waitForNoConnectionDialog(FragmentActivity screen) {
        waitUntil("the no-connection dialog", () -> screen.getSupportFragmentManager()
                .findFragmentByTag(NoConnectionDialogFragment.getDialogTag()) != null);
    }

    /** A push as FCM delivers it: the data entries, plus the notification's title and body when given. */
    protected static RemoteMessage push(String... entries) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/android");
        for (int i = 0; i < entries.length; i += 2) {
            bundle.putString(entries[i], entries[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /** Calls the server stand-in over HTTP, as a client apart from the app would; the call must answer 200. */
    protected static JsonObject http(String method, String path, String token, JsonObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(path, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        }
    }

    /** The texts shown on the activity's screen, in layout order. */
    protected static List<String> visibleTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The row of the list that shows the text, scrolled into place; null if none does. */
    public static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                holder = list.findViewHolderForAdapterPosition(i);
            }
            if (holder != null && texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }
}
