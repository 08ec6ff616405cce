/*
 * Receives Firebase Cloud Messaging messages and routes them by the "type" data key. Technical
 * types act silently, as when a logout for the signed-in user posts AuthorizationCancelled on the
 * bus. Other messages become NotificationData, whose title and body come from the notification
 * payload when present and from the data map otherwise. Handlers for info, request and
 * auth-request messages validate them and build system notifications through
 * NotificationsDataManager, with PendingIntents from NotificationActionService. Fields are
 * injected in onCreate before any message arrives, and token refreshes resubscribe to the
 * broadcast topics.
 */
package com.dorvilio.ukey.data.notifications;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.notification.NotificationType;
import com.dorvilio.ukey.constants.enums.request.ActionType;
import com.dorvilio.ukey.constants.enums.request.PayloadType;
import com.dorvilio.ukey.data.bus.BusEvent;
import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.datamanagers.common.NotificationsDataManager;
import com.dorvilio.ukey.data.model.notification.NotificationData;
import com.dorvilio.ukey.ui.screens.authorization.request.AuthRequestActivity;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.Util;

import java.util.Map;

import javax.inject.Inject;

public class UKeyFirebaseMessagingService extends FirebaseMessagingService {

    @Inject RxBus rxBus;

    @Inject UserDataManager userDataManager;

    @Inject NotificationsDataManager notificationsDataManager;

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        Log.logVerbose("Received message from: " + remoteMessage.getFrom());

        final Map<String, String> data = remoteMessage.getData();

        NotificationType notificationType =
            NotificationType.fromString(data.get("type"));

        if (notificationType.isTechnical()) {
            handleNotificationType(notificationType, data);
        } else {
            showNotification(remoteMessage, data, notificationType);
        }
    }

    /**
     * The whole data map is kept as params, so handlers read ids such as "request_id" and
     * "auth_request_id" from it later.
     */
    public void showNotification(RemoteMessage remoteMessage, Map<String, String> data,
                                 NotificationType notificationType) {
        final NotificationData notificationData = new NotificationData();

        if (remoteMessage.getNotification() != null) {
            notificationData.setTitle(remoteMessage.getNotification().getTitle());
            notificationData.setBody(remoteMessage.getNotification().getBody());
        } else {
            notificationData.setTitle(data.get("title"));
            notificationData.setBody(data.get("body"));
        }

        notificationData.setParams(data);

        notificationData.setNotificationType(notificationType);

        this.handleNotificationData(notificationData);
    }

    /**
     * Only LOGOUT is handled. Authorisation is cancelled only when both ids are non-empty and
     * equal: for example, "u1" against a current "u1" posts, while "u1" against "u2", or against
     * no signed-in user, does nothing.
     */
    private void handleNotificationType(NotificationType notificationType, Map<String, String> data) {

        switch (notificationType) {

            case LOGOUT:

                String userId = data.get("user_id");

                String currentUserId = userDataManager.getUserId();

                if (!Util.isStringEmpty(userId)
                    && !Util.isStringEmpty(currentUserId)
                    && userId.equals(currentUserId)) {

                    rxBus.post(new BusEvent.AuthorizationCancelled());
                }

                break;
        }
    }

    /**
     * Requires a title, a body and "auth_request_id". When the application observer reports the
     * app as started, the auth screen opens at once. Otherwise a notification is shown whose tap
     * goes through NotificationActionService to the same screen.
     */
    private void handleAuthRequest(NotificationData notification) {

        String authRequestId = notification.getParamValue("auth_request_id");

        if (!isValidNotification(notification) || Util.isStringEmpty(authRequestId)) {
            Log.logError("Auth request notification invalid");
            return;
        }

        if (((UKeyApplication) getApplication()).getApplicationObserver().isStarted()) {
            Intent intent = AuthRequestActivity.createIntent(this, authRequestId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else {
            // The current time truncated to int serves as the notification id, and the same number
            // goes into the PendingIntent so that the service can cancel exactly this
            // notification.
            int notificationId = (int) System.currentTimeMillis();

            final PendingIntent closeNotificationIntent =
                NotificationActionService.buildAuthRequestIntent(this, notificationId,
                    authRequestId);

            NotificationCompat.Builder builder =
                notificationsDataManager.createNotificationBuilder(notification);
            builder.setContentIntent(closeNotificationIntent);
            // 5 minutes
            builder.setTimeoutAfter(300000L);

            notificationsDataManager.showNotification(builder, notificationId,
                NotificationsDataManager.Channel.INFO);
        }
    }

    /**
     * Shown only when both title and body are present. A tap just dismisses the notification
     * through the close intent.
     */
    private void handleInfoNotification(NotificationData notification) {

        if (!isValidNotification(notification)) {
            Log.logError("Info notification invalid");
            return;
        }

        int notificationId = (int) System.currentTimeMillis();

        final PendingIntent closeNotificationIntent =
            NotificationActionService.buildCloseNotificationIntent(this,
                notificationId);

        NotificationCompat.Builder builder =
            notificationsDataManager.createNotificationBuilder(notification);
        builder.setContentIntent(closeNotificationIntent);

        notificationsDataManager.showNotification(builder, notificationId,
            NotificationsDataManager.Channel.INFO);
    }

    private void handleNotificationData(NotificationData notification) {
        Log.logVerbose("Received notification: " + notification.toString());

        switch (notification.getNotificationType()) {
            case INFO:
                handleInfoNotification(notification);
                break;
            // RequestsOutdate is posted even when the request notification is rejected or its
            // action is not SIGN, so request lists refresh on every REQUEST message.
            case REQUEST:
                handleRequestNotification(notification);
                rxBus.post(new BusEvent.RequestsOutdate());
                break;
            case AUTH_REQUEST:
                handleAuthRequest(notification);
                break;
        }
    }

    /**
     * The data keys mix styles: "request_id" alongside "payloadType" and "actionType". The message
     * is dropped unless the title, body and request id are non-empty and the payload type parses.
     */
    private void handleRequestNotification(NotificationData notification) {

        String requestId = notification.getParamValue("request_id");
        final PayloadType payloadType =
            PayloadType.fromString(notification.getParamValue("payloadType"));
        final ActionType actionType =
            ActionType.fromString(notification.getParamValue("actionType"));

        if (!isValidNotification(notification)
            || Util.isStringEmpty(requestId)
            || payloadType == null) {

            Log.logError("Request notification invalid");
            return;
        }

        // Only SIGN requests produce a notification. Its body tap and its sign button share one
        // sign PendingIntent, and the cancel button sends CANCEL_REQUEST for the same request and
        // notification id.
        if (actionType == ActionType.SIGN) {
            int notificationId = (int) System.currentTimeMillis();

            final PendingIntent signRequestIntent =
                NotificationActionService.buildSignRequestIntent(this, notificationId,
                    requestId, payloadType);

            final PendingIntent closeNotificationIntent =
                NotificationActionService.buildCancelRequestIntent(this, notificationId,
                    requestId);

            NotificationCompat.Builder builder =
                notificationsDataManager.createNotificationBuilder(notification);
            builder.setContentIntent(signRequestIntent);
            // 5 minutes
            builder.setTimeoutAfter(300000L);
            builder.addAction(R.drawable.ic_notification_close, getString(R.string.button_cancel),
                closeNotificationIntent);
            builder.addAction(R.drawable.ic_notification_ok, getString(R.string.sign_data_title),
                signRequestIntent);

            notificationsDataManager.showNotification(builder, notificationId,
                NotificationsDataManager.Channel.INFO);
        } else {
            Log.logVerbose("Not supported request notification action");
        }
    }

    /**
     * Both title and body must be non-empty; an empty body alone rejects the message.
     */
    private boolean isValidNotification(NotificationData notification) {

        return !Util.isStringEmpty(notification.getTitle())
            && !Util.isStringEmpty(notification.getBody());
    }

    /**
     * The token value itself is not used. Each refresh subscribes to the "all" and "android"
     * topics, and any exception is logged and reported to Crashlytics rather than thrown.
     */
    @Override
    public void onNewToken(String token) {
        try {
            Log.logVerbose("Refreshed token");
            FirebaseMessaging.getInstance().subscribeToTopic("all");
            FirebaseMessaging.getInstance().subscribeToTopic("android");
        } catch (Exception e) {
            Log.logErrorWithTrace("Error happened when try to refresh FCM token", e);
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onCreate() {
        // Injection runs after the superclass setup and before any message callback uses the
        // injected fields.
        super.onCreate();
        UKeyApplication.getComponent().inject(this);
    }
}
