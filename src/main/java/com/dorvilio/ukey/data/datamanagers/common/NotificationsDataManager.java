/*
 * Builds and posts app notifications through the system NotificationManager. The constructor gets
 * its Context by injection from the application component, then on Android O and later registers
 * the INFO and SERVICE channels. Builders from buildNotificationBuilder target INFO, and
 * showNotification sets the chosen channel before posting. Channel pairs each channel id with the
 * string resource used as its visible name.
 */
package com.dorvilio.ukey.data.datamanagers.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.app.NotificationCompat;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.model.notification.NotificationData;

import javax.inject.Inject;

public class NotificationsDataManager {

    /**
     * Null until the application component injects it in the constructor; the constructor's later
     * lines depend on it.
     */
    @Inject Context context;

    private NotificationManager notificationManager;

    public NotificationsDataManager() {
        // Must run before getSystemService, because context is null until injected.
        UKeyApplication.getComponent().inject(this);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Re-registering an existing channel id does not create a duplicate channel, so each new
        // instance can repeat this.
        createChannels();
    }

    private void createChannels() {
        // Notification channels exist only from API 26 (O); below that notifications carry no
        // channel and these calls are skipped.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createInfoChannel();
            createServiceChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createInfoChannel() {
        // Default importance with lights and vibration, tinted with the app's primary colour and
        // shown in full on the lock screen.
        NotificationChannel channel = new NotificationChannel(Channel.INFO.getId(),
                context.getString(Channel.INFO.getNameStringRes()), NotificationManager.IMPORTANCE_DEFAULT);

        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(context.getResources().getColor(R.color.colorPrimary));
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        notificationManager.createNotificationChannel(channel);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createServiceChannel() {
        // Low importance, so the system posts it without sound; only lock-screen visibility is
        // set.
        NotificationChannel channel = new NotificationChannel(Channel.SERVICE.getId(),
                context.getString(Channel.SERVICE.getNameStringRes()), NotificationManager.IMPORTANCE_LOW);

        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        notificationManager.createNotificationChannel(channel);
    }

    public NotificationCompat.Builder createNotificationBuilder(NotificationData notificationData) {
        return buildNotificationBuilder(notificationData.getTitle(), notificationData.getBody());
    }

    /* public API */
    public NotificationCompat.Builder buildNotificationBuilder(String title, String body) {

        // The channel id is ignored below API 26 and can be replaced by showNotification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                Channel.INFO.getId());

        // Priority applies below API 26; on O and later the channel's importance decides.
        builder.setPriority(Notification.PRIORITY_HIGH);

        builder.setSmallIcon(R.drawable.ic_notification_key);
        Bitmap largeIconDrawable = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
        builder.setLargeIcon(largeIconDrawable);
        builder.setColor(context.getResources().getColor(R.color.colorPrimary));

        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true);
        builder.setContentTitle((CharSequence) title);
        builder.setContentText((CharSequence) body);
        // Vibration pattern: no delay, then vibrate for 500 ms.
        long[] pattern = new long[] {0, 500};
        builder.setVibrate(pattern);

        return builder;
    }

    /**
     * Posts under notificationId, so reusing an id replaces the notification already shown. On O
     * and later the builder's channel is set first, letting one builder go to INFO or SERVICE.
     * Does nothing if the system service was not available.
     */
    public void showNotification(NotificationCompat.Builder builder, int notificationId, Channel channel) {
        if (notificationManager != null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(channel.getId());
            }
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /* Enums */
    public enum Channel {
        /**
         * Ids should stay stable, since the system keeps the user's channel settings by id.
         */
        INFO("com.dorvilio.ukey.INFO", R.string.default_notification_channel_description),
        SERVICE("com.dorvilio.ukey.SERVICE", R.string.service_notification_channel_description);

        private String id;
        @StringRes
        private int nameStringRes;

        Channel(String id, @StringRes int nameStringRes) {
            this.id = id;
            this.nameStringRes = nameStringRes;
        }

        public String getId() {
            return id;
        }

        public int getNameStringRes() {
            return nameStringRes;
        }
    }
}
