/*
 * Runs one certificate sync as a foreground service. Callers use start or startWithMessage, which
 * build an intent carrying a show-messages flag and start the service in the foreground. onCreate
 * posts the ongoing notification, and onStartCommand reads the flag and claims the running flag
 * under the class lock. runSync then updates certificates and resets the crypto configuration on a
 * computation thread. The result comes back on the main thread, where an optional toast is shown
 * and the service stops itself; onDestroy clears the collected subscriptions and releases the
 * running flag so a later start can sync again.
 */
package com.dorvilio.ukey.services;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.common.rx.DisposableManager;
import com.dorvilio.ukey.configuration.CryptoConfigurationImpl;
import com.dorvilio.ukey.data.datamanagers.common.NotificationsDataManager;
import com.dorvilio.ukey.data.datamanagers.sync.SyncDataManager;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.base.BaseCompletableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CryptoSyncService extends Service {

    // Guarded by CryptoSyncService.class so that only one sync runs at a time
    private boolean running;
    /**
     * Read from every start intent but only consulted when the sync finishes, so the most recent
     * start decides whether a toast appears.
     */
    private boolean showMessages;
    /**
     * Holds the sync subscription received in onSubscribe so that onDestroy can clear it.
     */
    private DisposableManager disposables = new DisposableManager();

    /**
     * Package-visible so the members injector in this package can assign these fields directly.
     */
    Context context;
    NotificationsDataManager notificationsDataManager;
    SyncDataManager syncDataManager;

    public CryptoSyncService() {
        // Injection runs in the constructor, so the injected context and managers are already set
        // when onCreate builds the notification.
        UKeyApplication.getComponent().inject(this);
    }

    /**
     * Builds the ongoing notification on the SERVICE channel that startForeground keeps on screen
     * while the sync runs.
     */
    private Notification buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationsDataManager.Channel.SERVICE.getId());
        builder.setOngoing(true);
        builder.setCategory("service");
        builder.setSmallIcon(R.drawable.ic_notification_key);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setColor(context.getResources().getColor(R.color.colorPrimary));
        builder.setContentTitle((CharSequence) getString(R.string.sync_service_notification_title));
        builder.setContentText((CharSequence) getString(R.string.sync_service_notification_message));
        return builder.build();
    }

    /**
     * The extra key written here must match the one onStartCommand reads; an intent without it
     * reads back as false.
     */
    public static Intent newIntent(Context context, boolean showMessages) {
        Intent intent = new Intent(context, CryptoSyncService.class);
        intent.putExtra("is_show_sync_message", showMessages);
        return intent;
    }

    /**
     * andThen starts the configuration reset only after updateCertificates completes, and a failed
     * update skips the reset and goes to onError. Work is subscribed on the computation scheduler,
     * and callbacks arrive on the main thread, where the toast and stopSelf are called.
     */
    private void runSync() {
        syncDataManager.updateCertificates()
                .andThen(new CryptoConfigurationImpl().resetAndConfigure(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Log.logVerbose("Sync completed successfully");
                        showToast(R.string.settings_sync_certificates_success);
                        // stopSelf with no start id stops the service even if more starts arrived
                        // during the sync; those starts did not run a sync of their own.
                        stopSelf();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from either step land here, and the service stops in this case as
                        // well, so a failed sync also ends the foreground service.
                        Log.logErrorWithTrace("Error happened when try to sync data", e);
                        showToast(R.string.settings_sync_certificates_error);
                        stopSelf();
                    }
                });
    }

    /**
     * start() always passes false, so a sync begun through it never shows a toast unless a later
     * start asks for one.
     */
    private void showToast(int messageRes) {
        if (showMessages) {
            Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
        }
    }

    public static void start(Context context) {
        ContextCompat.startForegroundService(context, newIntent(context, false));
    }

    public static void startWithMessage(Context context, boolean showMessages) {
        ContextCompat.startForegroundService(context, newIntent(context, showMessages));
    }

    /**
     * Returning null refuses binding, so the service is driven only by start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A service launched with startForegroundService must call startForeground promptly, so
        // the notification goes up here as soon as the service is created, before any sync work
        // begins.
        startForeground(1, buildNotification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.clear();

        Log.logVerbose("SyncServices stopped");
        // Reset under the same lock onStartCommand uses, so the next start after this instance is
        // destroyed runs a fresh sync.
        synchronized (CryptoSyncService.class) {
            running = false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as no messages requested.
        if (intent != null) {
            // Assigned before the running check, so a start that arrives mid-sync still changes
            // it. For example, a silent start followed by startWithMessage(context, true) produces
            // a toast when the first sync ends.
            showMessages = intent.getBooleanExtra("is_show_sync_message", false);
        } else {
            showMessages = false;
        }

        boolean cancelService;
        // The check and the set of running happen together under the class lock, so when two
        // starts overlap only the first one calls runSync.
        synchronized (CryptoSyncService.class) {
            if (running) {
                cancelService = true;
            } else {
                running = true;
                cancelService = false;
            }
        }

        if (cancelService) {
            Log.logVerbose("CryptoSyncService already running");
        } else {
            Log.logVerbose("CryptoSyncService started");
            runSync();
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
