/*
 * Robolectric tests of cancelling a portal's request, created on the test server with
 * SigningSupport.portalRequest. The screen path opens SignBufferRequestActivity, waits until the
 * request is shown and uses the Cancel menu item. The push path delivers a Firebase message to
 * UKeyFirebaseMessagingService, finds the Cancel action on the resulting notification and runs
 * NotificationActionService with its intent. Each test then checks the request's status on the
 * server, plus the screen, toasts, bus events and notifications.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.bus.BusEvent;
import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.notifications.NotificationActionService;
import com.dorvilio.ukey.data.notifications.UKeyFirebaseMessagingService;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignBufferRequestActivity;
import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A portal's request is cancelled from its screen's menu or from the push notification's Cancel action. */
public class CancelRequestTest extends AppTestCase {

    private static String bufferRequest() throws Exception {
        // Creates a pending portal request with a raw-encoded buffer payload and returns its id.
        return SigningSupport.portalRequest(server, USER, "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Заява\"}]}");
    }

    private static String status(String requestId) {
        // Reads the status the server holds for the request, e.g. "PENDING" or "CANCELLED".
        return server.request(USER, requestId).get("status").getAsString();
    }

    private static SignBufferRequestActivity openRequest(String requestId) {
        SignBufferRequestActivity screen = launch(SignBufferRequestActivity.class,
                SignBufferRequestActivity.newIntent(app(), requestId));
        // The request is on screen once requestSignWrapper is visible; the menu is used only after
        // that.
        waitUntil("the request", () -> screen.findViewById(R.id.requestSignWrapper).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void cancelFromTheRequestMenuClosesTheScreen() throws Exception {
        grantStorage();
        signIn();
        String requestId = bufferRequest();
        SignBufferRequestActivity screen = openRequest(requestId);

        shadowOf(screen).clickMenuItem(R.id.action_cancel);
        waitUntil("the screen to close", screen::isFinishing);
        // The server must record the cancellation, not only the screen close.
        assertEquals("CANCELLED", status(requestId));
    }

    @Test
    public void cancelFromThePushNotification() throws Exception {
        grantStorage();
        signIn();
        String requestId = SigningSupport.portalRequest(server, USER, "\"filePayload\":{\"payload\":[{\"id\":1,\"name\":\"a.txt\",\"text\":\"Договір\"}]}");
        // A CopyOnWriteArrayList lets the bus append from another thread while waitUntil streams
        // over the list without a ConcurrentModificationException.
        List<Object> events = new CopyOnWriteArrayList<>();
        // The app's RxBus is read from its rxBus field so every event it publishes is collected.
        RxBus bus = ReflectionHelpers.getField(app(), "rxBus");
        bus.observe().subscribe(events::add);

        // The extras match what the service reads from a request push: type, request id, payload
        // type, action, title and body.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app(), UKeyFirebaseMessagingService.class)
                .putExtra("type", "REQUEST").putExtra("request_id", requestId).putExtra("payloadType", "FILE")
                .putExtra("actionType", "SIGN").putExtra("title", "Новий запит").putExtra("body", "Підписати договір");
        // The service is built and started directly, so no real Firebase delivery is needed.
        Robolectric.buildService(UKeyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Новий запит", shadowOf(notification).getContentTitle().toString());
        PendingIntent cancel = null;
        // Looks for the action titled with the app's Cancel string; if several match, the last one
        // wins.
        for (Notification.Action action : notification.actions) {
            if (action.title.toString().equals(app().getString(R.string.button_cancel))) {
                cancel = action.actionIntent;
            }
        }
        assertNotNull("no Cancel action", cancel);
        // The saved intent is what the PendingIntent would start; it must target
        // NotificationActionService.
        Intent tapped = shadowOf(cancel).getSavedIntent();
        // Events from the push itself are dropped, so only those caused by the cancel count below.
        events.clear();
        assertEquals(NotificationActionService.class.getName(), tapped.getComponent().getClassName());
        Robolectric.buildService(NotificationActionService.class, tapped).create().startCommand(0, 1);

        waitUntil("the request to be cancelled", () -> "CANCELLED".equals(status(requestId)));
        // The app must also publish RequestsOutdate so request lists reload.
        waitUntil("the request lists to be told", () -> events.stream().anyMatch(e -> e instanceof BusEvent.RequestsOutdate));
        // Handling the cancel removes the notification.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void cancellingARequestNoLongerPendingOrOfflineKeepsTheScreen() throws Exception {
        grantStorage();
        signIn();
        String requestId = bufferRequest();
        SignBufferRequestActivity screen = openRequest(requestId);
        // Meanwhile the user cancelled it on another device.
        new RequestsDataManager().cancelRequest(requestId).blockingAwait();

        shadowOf(screen).clickMenuItem(R.id.action_cancel);
        // The server refuses to cancel a request that is already cancelled, so the screen shows
        // the cancel error and stays open.
        waitUntil("the error", () -> app().getString(R.string.request_cancel_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        String pending = bufferRequest();
        SignBufferRequestActivity offline = openRequest(pending);
        String open = status(pending);
        goOffline();
        // The same error text was shown above, so toasts are reset to make sure the toast checked
        // below comes from this offline attempt.
        ShadowToast.reset();
        shadowOf(offline).clickMenuItem(R.id.action_cancel);
        waitForNoConnectionDialog(offline);
        assertEquals(app().getString(R.string.request_cancel_error), ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());
        // Offline, the request stays PENDING on the server.
        assertEquals("PENDING", status(pending));
    }
}
