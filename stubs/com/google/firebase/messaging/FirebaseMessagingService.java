// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (Firebase is not served
// here). A plain Service, so the manifest can register the app's subclass.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives pushes as intents with the action com.google.firebase.MESSAGING_EVENT (the message in
 * the extras) and new tokens with com.google.firebase.messaging.NEW_TOKEN (extra "token"), and hands
 * them, on a background thread as FCM does, to onMessageReceived and onNewToken.
 */
public class FirebaseMessagingService extends Service {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        executor.execute(() -> {
            String action = intent != null ? intent.getAction() : null;
            if ("com.google.firebase.MESSAGING_EVENT".equals(action)) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
                onNewToken(intent.getStringExtra("token"));
            }
            stopSelfResult(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
