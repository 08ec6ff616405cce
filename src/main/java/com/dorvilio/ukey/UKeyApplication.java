/*
 * Sets up process-wide state when the app process starts: crash reporting first, then the
 * dependency graph, which fills rxBus, dataManager and authDataManager before anything reads them.
 * onCreate then starts two background jobs on the computation scheduler, crypto setup and
 * file-cache cleanup, and does not wait for either. Crypto setup starts CryptoSyncService when it
 * completes. A bus subscription on the main thread reacts to auth events by logging out and
 * opening sign-in. The static component is reachable through getComponent once onCreate has built
 * it.
 */
package com.dorvilio.ukey;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.dorvilio.ukey.configuration.CryptoConfigurationImpl;
import com.dorvilio.ukey.configuration.crypto.CryptoConfiguration;
import com.dorvilio.ukey.configuration.injection.AppComponent;
import com.dorvilio.ukey.configuration.injection.DaggerAppComponent;
import com.dorvilio.ukey.configuration.injection.module.AndroidModule;
import com.dorvilio.ukey.data.bus.BusEvent;
import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.DataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.services.CryptoSyncService;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.lifecycle.ApplicationObserver;

import io.fabric.sdk.android.Fabric;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Represents application level.
 */
public class UKeyApplication extends MultiDexApplication {

    /**
     * Static and null until onCreate builds it, so getComponent returns null if it is called
     * before that.
     */
    private static AppComponent appComponent;

    /**
     * Package-private rather than private so the members injector in this package can assign it;
     * the three fields stay null until the inject call in onCreate.
     */
    RxBus rxBus;
    DataManager dataManager;
    AuthDataManager authDataManager;
    private ApplicationObserver applicationObserver;

    private void configureCrypto(CryptoConfiguration cryptoConfiguration) {
        // subscribeOn moves the asset copy and provider registration off the main thread, so
        // onCreate returns while this is still running.
        cryptoConfiguration.configure(getApplicationContext())
                .subscribeOn(Schedulers.computation())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.logVerbose("Start crypto configuration");
                    }

                    @Override
                    public void onComplete() {
                        Log.logVerbose("Crypto successfully configured");
                        // The sync service is started only after configuration completes, so the
                        // providers are already registered when it begins; on error it is never
                        // started.
                        CryptoSyncService.start(UKeyApplication.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.reportError("Error happened when try to configure Crypto. This error should never happened", e);
                    }
                });
    }

    /**
     * Clear related file cache to remove all files that are no longer needed.
     * This method is called during {@link #onCreate()} method.
     */
    private void clearFileCache() {
        // Runs in the background like crypto setup; a failure is only logged and does not stop
        // startup.
        dataManager.clearFiles()
                .subscribeOn(Schedulers.computation())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.logVerbose("Start clear file cache");
                    }

                    @Override
                    public void onComplete() {
                        Log.logVerbose("File cache successfully cleared");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.logErrorWithTrace("Error happened when try to clean file cache", e);
                    }
                });
    }

    /**
     * Returns the singleton application component in order that other objects
     * can access to dependencies.
     */
    public static AppComponent getComponent() {
        return appComponent;
    }

    private void registerLifecycleObserver() {
        applicationObserver = new ApplicationObserver();
        // The observer is attached to the whole process's lifecycle rather than to one activity,
        // and is kept in a field for getApplicationObserver.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(applicationObserver);
    }

    /**
     * Init {@link Crashlytics} with custom params.
     */
    private void initCrashlytics() {
        CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();
        Fabric.with(this, new Crashlytics.Builder().core(core).build());
    }

    /**
     * The returned subscription is not stored, so this listener stays subscribed for as long as
     * the process lives.
     */
    @SuppressLint("CheckResult")
    private void observeBusEvents() {
        rxBus.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Object>) o -> {
                    Intent intent = null;

                    // Both handled events log out and open sign-in; only the message passed to
                    // createIntent differs. Any other event leaves intent null and is ignored.
                    if (o instanceof BusEvent.AuthenticationError) {
                        authDataManager.logout();
                        intent = SignInActivity.createIntent(UKeyApplication.this, true);
                    } else if (o instanceof BusEvent.AuthorizationCancelled) {
                        authDataManager.logout();
                        intent = SignInActivity.createIntent(this, true, getString(R.string.profile_logout_from_other_device));
                    }

                    if (intent != null) {
                        startActivity(intent);
                    }
                });
    }

    public ApplicationObserver getApplicationObserver() {
        return applicationObserver;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Called before the component is built, so crash reporting is already active while the
        // rest of the setup runs.
        initCrashlytics();

        appComponent = DaggerAppComponent.builder()
                .androidModule(new AndroidModule(UKeyApplication.this))
                .build();

        // Must come before observeBusEvents and clearFileCache, which read rxBus and dataManager;
        // calling them earlier would hit null fields.
        getComponent().inject(UKeyApplication.this);

        Log.saveLogcatToFile();
        observeBusEvents();
        // The configuration object is created directly here instead of being taken from the
        // component.
        configureCrypto(new CryptoConfigurationImpl());
        registerLifecycleObserver();
        clearFileCache();
    }
}
