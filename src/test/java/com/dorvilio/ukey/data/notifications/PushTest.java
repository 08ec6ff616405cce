/*
 * Tests push handling end to end on the notifications it posts. Each test first signs in and
 * creates the messaging service, subscribing to its bus so that posted events are recorded. Pushes
 * are passed to onMessageReceived, or delivered through an intent in one case. Taps are simulated
 * by sending a notification's PendingIntent and then running NotificationActionService on the
 * intent that the send produced. Assertions check the notifications, bus events, server state and
 * which activity is started next.
 */
package com.dorvilio.ukey.data.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.UserJourneys;
import com.dorvilio.ukey.data.bus.BusEvent;
import com.dorvilio.ukey.ui.screens.authorization.request.AuthRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignBufferRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.file.request.SignFileRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pushes handed to UKeyFirebaseMessagingService, and the actions of the notifications they show, which
 * NotificationActionService carries out.
 */
public class PushTest extends AppTestCase {

    private UKeyFirebaseMessagingService fcm;
    /**
     * Bus events may be added by the subscriber while the test reads the list, so a copy-on-write
     * list keeps both sides consistent.
     */
    private final List<Object> busEvents = new CopyOnWriteArrayList<>();

    @Before
    public void startMessagingService() {
        grantStorage();
        signIn();
        fcm = Robolectric.buildService(UKeyFirebaseMessagingService.class).create().get();
        // The subscription is made before any push arrives, so every event a push posts is
        // recorded.
        fcm.rxBus.observe().subscribe(busEvents::add);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Fails unless exactly one notification is showing, then returns it.
     */
    private static Notification onlyNotification() {
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** Taps the notification or one of its actions: the system starts NotificationActionService, which acts. */
    private static void tap(PendingIntent pendingIntent) throws Exception {
        // Sending only records the service start. The intent is then taken from the recorded
        // starts and the service is built and run with it, because Robolectric does not run
        // started services by itself.
        pendingIntent.send();
        Intent intent = UserJourneys.startedService(NotificationActionService.class);
        Robolectric.buildService(NotificationActionService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void infoPushShowsANotificationThatATapCloses() throws Exception {
        // Delivered as FCM delivers it: the MESSAGING_EVENT intent, to the service the manifest names for it.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName())
                .putExtra("from", "/topics/android").putExtra("type", "INFO")
                .putExtra("gcm.notification.title", "Новини").putExtra("gcm.notification.body", "Нова версія");
        // The manifest must resolve the messaging event to exactly one service, which is this
        // app's messaging service.
        List<ResolveInfo> receivers = app().getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, receivers.size());
        assertEquals(UKeyFirebaseMessagingService.class.getName(), receivers.get(0).serviceInfo.name);
        Robolectric.buildService(UKeyFirebaseMessagingService.class, event).create().startCommand(0, 1);
        // The push is handled asynchronously, so the test waits for the notification instead of
        // asserting at once.
        waitUntil("the notification", () -> shadowOf(notifications()).size() == 1);

        Notification notification = onlyNotification();
        assertEquals("Новини", shadowOf(notification).getContentTitle());
        assertEquals("Нова версія", shadowOf(notification).getContentText());

        tap(notification.contentIntent);
        waitUntil("the notification to close", () -> shadowOf(notifications()).size() == 0);
        // An info notification's tap only closes it and opens no screen.
        assertNull(nextStarted());
    }

    @Test
    public void requestPushOffersCancelWhichCancelsTheRequestOnTheServer() throws Exception {
        fcm.onMessageReceived(push("type", "REQUEST", "title", "Тестовий портал", "body", "Підписати заяву",
                "request_id", "buffer-request-1", "payloadType", "BUFFER", "actionType", "SIGN"));

        Notification notification = onlyNotification();
        assertEquals("Тестовий портал", shadowOf(notification).getContentTitle());
        // A request notification has two actions: cancel at index 0 and sign at index 1.
        assertEquals(2, notification.actions.length);
        assertEquals(app().getString(R.string.button_cancel), notification.actions[0].title.toString());
        assertEquals(app().getString(R.string.sign_data_title), notification.actions[1].title.toString());
        // Receiving a request push alone posts one RequestsOutdate event.
        assertEquals(1, busEvents.size());
        assertTrue(busEvents.get(0) instanceof BusEvent.RequestsOutdate);

        tap(notification.actions[0].actionIntent);

        // The cancel completes when a second RequestsOutdate is posted, after which the server
        // shows the request as cancelled.
        waitUntil("the request to be cancelled", () -> busEvents.size() == 2);
        assertEquals("CANCELLED", server.request(USER, "buffer-request-1").get("status").getAsString());
        assertTrue(busEvents.get(1) instanceof BusEvent.RequestsOutdate);
        assertEquals(0, shadowOf(notifications()).size());
        assertNull(nextStarted()); // cancel opens no signing screen
    }

    @Test
    public void signActionOpensTheRequestOfItsKind() throws Exception {
        fcm.onMessageReceived(push("type", "REQUEST", "title", "Тестовий портал", "body", "Підписати договір",
                "request_id", "file-request-1", "payloadType", "FILE", "actionType", "SIGN"));
        tap(onlyNotification().actions[1].actionIntent);
        Intent file = next(SignFileRequestActivity.class);
        assertEquals("file-request-1", file.getStringExtra("request_id"));
        // The activity is started from a service and not from an activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((file.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Acting on the notification removes it.
        assertEquals(0, shadowOf(notifications()).size());

        // A tap on the notification itself signs too.
        fcm.onMessageReceived(push("type", "REQUEST", "title", "Тестовий портал", "body", "Підписати заяву",
                "request_id", "buffer-request-1", "payloadType", "BUFFER", "actionType", "SIGN"));
        tap(onlyNotification().contentIntent);
        Intent buffer = next(SignBufferRequestActivity.class);
        assertEquals("buffer-request-1", buffer.getStringExtra("request_id"));
    }

    @Test
    public void authRequestPushInTheBackgroundWaitsInANotification() throws Exception {
        // No screen has been opened, so the app is not in the foreground, and the push must wait
        // in a notification.
        assertFalse(((UKeyApplication) app()).getApplicationObserver().isStarted());
        fcm.onMessageReceived(push("type", "AUTH_REQUEST", "title", "Вхід на портал", "body", "Тестовий портал",
                "auth_request_id", "auth-request-1"));
        // Nothing is opened until the notification is tapped.
        assertNull(nextStarted());

        tap(onlyNotification().contentIntent);

        AuthRequestActivity screen = launch(AuthRequestActivity.class, next(AuthRequestActivity.class));
        waitUntil("the portal's name", () -> String.valueOf(visibleTexts(screen)).contains("Тестовий портал"));
    }

    @Test
    public void authRequestPushWithTheAppOpenShowsTheRequestAtOnce() {
        UserJourneys.openCabinet();
        // Opening the cabinet makes the app count as started, which changes how the auth push is
        // handled.
        assertTrue(((UKeyApplication) app()).getApplicationObserver().isStarted());

        fcm.onMessageReceived(push("type", "AUTH_REQUEST", "title", "Вхід на портал", "body", "Тестовий портал",
                "auth_request_id", "auth-request-1"));

        // In the foreground the auth screen opens directly and no notification is posted.
        Intent intent = nextStarted();
        assertEquals(AuthRequestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void incompletePushesShowNothing() {
        // Each push misses something required: the info push has no body, the auth push has no
        // auth_request_id, the first request push has no request_id, and the last one has
        // actionType ENVELOP.
        fcm.onMessageReceived(push("type", "INFO", "title", "Новини"));
        fcm.onMessageReceived(push("type", "AUTH_REQUEST", "title", "Вхід", "body", "Портал"));
        fcm.onMessageReceived(push("type", "REQUEST", "title", "Портал", "body", "Запит", "payloadType", "BUFFER",
                "actionType", "SIGN"));
        fcm.onMessageReceived(push("type", "REQUEST", "title", "Портал", "body", "Запит", "request_id", "buffer-request-1",
                "payloadType", "BUFFER", "actionType", "ENVELOP"));

        assertEquals(0, shadowOf(notifications()).size());
        assertNull(nextStarted());
        // Request pushes still tell the lists that they are out of date.
        assertEquals(2, busEvents.size());
    }
}
