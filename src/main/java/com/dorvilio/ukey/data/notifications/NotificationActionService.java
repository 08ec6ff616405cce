/*
 * Turns taps on notifications and their action buttons into app actions. The static builders wrap
 * intents addressed to this IntentService, carrying the notification id, an action-type string and
 * request ids as extras. onHandleIntent runs after onCreate has injected the data manager and bus.
 * It dismisses the notification, then opens a signing or auth screen, or cancels the request
 * through RequestsDataManager and posts RequestsOutdate on the bus.
 */
package com.dorvilio.ukey.data.notifications;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.notification.NotificationAction;
import com.dorvilio.ukey.constants.enums.request.PayloadType;
import com.dorvilio.ukey.data.bus.BusEvent;
import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.authorization.request.AuthRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignBufferRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.file.request.SignFileRequestActivity;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NotificationActionService extends IntentService {

    /**
     * Both fields stay null until onCreate runs the component injection, so nothing may use them
     * before then.
     */
    @Inject RequestsDataManager requestsDataManager;

    @Inject RxBus rxBus;

    /**
     * IntentService uses the given name for its worker thread.
     */
    @SuppressWarnings("unused")
    public NotificationActionService() {
        super(NotificationActionService.class.getName());
    }

    /**
     * CLOSE_NOTIFICATION has no case in onHandleIntent, so a tap on this intent only dismisses the
     * notification. The request code comes from the current time in milliseconds, cast to int. It
     * keeps PendingIntents built at different moments apart, because with flags 0 a matching
     * PendingIntent would be reused with its old extras.
     */
    public static PendingIntent buildCloseNotificationIntent(Context context, int notificationId) {

        Intent intent = new Intent(context, NotificationActionService.class);
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("notification_action_type",
            NotificationAction.CLOSE_NOTIFICATION.toString());

        return PendingIntent.getService(context, (int) System.currentTimeMillis(), intent, 0);
    }

    public static PendingIntent buildCancelRequestIntent(Context context,
                                                         int notificationId,
                                                         String requestId) {

        Intent intent = new Intent(context, NotificationActionService.class);
        // Built in the same millisecond as the sign intent of the same notification, so the same
        // request code: the action keeps the two PendingIntents apart (extras do not).
        intent.setAction(NotificationAction.CANCEL_REQUEST.toString());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("notification_id", notificationId);
        intent.putExtra("notification_action_type",
            NotificationAction.CANCEL_REQUEST.toString());
        intent.putExtra("request_id", requestId);

        return PendingIntent.getService(context, (int) System.currentTimeMillis(), intent, 0);
    }

    /**
     * payloadType is stored by name() and read back with PayloadType.fromString in onHandleIntent.
     * It is dereferenced here, so callers must pass a non-null value.
     */
    public static PendingIntent buildSignRequestIntent(Context context,
                                                       int notificationId,
                                                       String requestId,
                                                       PayloadType payloadType) {

        Intent intent = new Intent(context, NotificationActionService.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("notification_id", notificationId);
        intent.putExtra("notification_action_type",
            NotificationAction.SIGN_REQUEST.toString());
        intent.putExtra("request_id", requestId);
        intent.putExtra("payload_type", payloadType.name());

        return PendingIntent.getService(context, (int) System.currentTimeMillis(), intent, 0);
    }

    /**
     * The notification id travels along so that opening the auth screen also dismisses this
     * notification.
     */
    public static PendingIntent buildAuthRequestIntent(Context context, int notificationId,
                                                       String authRequestId) {

        Intent intent = new Intent(context, NotificationActionService.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("notification_id", notificationId);
        intent.putExtra("notification_action_type",
            NotificationAction.SHOW_AUTH_REQUEST.toString());
        intent.putExtra("auth_request_id", authRequestId);

        return PendingIntent.getService(context, (int) System.currentTimeMillis(), intent, 0);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection must finish here, because onHandleIntent and cancelRequest rely on the
        // injected fields.
        UKeyApplication.getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // When findByName yields null, the intent is ignored entirely and the notification is not
        // dismissed.
        NotificationAction actionType =
            NotificationAction.findByName(intent.getStringExtra("notification_action_type"));

        if (actionType != null) {
            // Dismissal happens for every recognised action before dispatch, including
            // CLOSE_NOTIFICATION, which has nothing else to do.
            cancelNotification(intent);

            switch (actionType) {
                case SIGN_REQUEST:
                    // Closing the system dialogs first keeps the shade from covering the sign
                    // screen that is about to start.
                    closeNotificationShade();
                    final PayloadType payloadType =
                        PayloadType.fromString(intent.getStringExtra("payload_type"));

                    final String requestId = intent.getStringExtra("request_id");
                    openSignRequestScreen(requestId, payloadType);
                    break;
                case CANCEL_REQUEST:
                    cancelRequest(intent.getStringExtra("request_id"));
                    break;
                case SHOW_AUTH_REQUEST:
                    openAuthRequestScreen(intent.getStringExtra("auth_request_id"));
                    break;
            }
        }
    }

    private void closeNotificationShade() {
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private void cancelNotification(Intent intent) {
        android.app.NotificationManager notificationManager;
        notificationManager = (android.app.NotificationManager) getSystemService(
            Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // A missing id falls back to -1.
            notificationManager.cancel(intent.getIntExtra("notification_id", -1));
        }
    }

    private void cancelRequest(String requestId) {
        // The cancel call and both callbacks run on the io scheduler, and onHandleIntent does not
        // wait for them. On success, RequestsOutdate tells bus listeners to reload their request
        // lists; on failure, only a log line is written.
        requestsDataManager.cancelRequest(requestId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new RequestCompletableObserver() {
                @Override
                public void onComplete() {
                    Log.logVerbose("Request was successfully cancelled");
                    rxBus.post(new BusEvent.RequestsOutdate());
                }

                @Override
                public void onRequestError(RequestException e, ErrorResponse response) {
                    Log.logError("Error happened when try cancel request");
                }
            });
    }

    /**
     * FILE and BUFFER each use their own screen's intent factory. FLAG_ACTIVITY_NEW_TASK is
     * required because a service, not an activity, starts the screen.
     */
    private void openSignRequestScreen(String requestId, PayloadType payloadType) {
        Intent intent = null;

        switch (payloadType) {
            case FILE:
                intent = SignFileRequestActivity.createIntent(this, requestId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case BUFFER:
                intent = SignBufferRequestActivity.newIntent(this, requestId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
        }
        startActivity(intent);
    }

    /**
     * Uses the same flags as the foreground path in the messaging service, so the auth screen
     * looks the same whether it is opened directly or from a notification.
     */
    private void openAuthRequestScreen(String authRequestId) {
        Intent intent = AuthRequestActivity.createIntent(this, authRequestId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
}
