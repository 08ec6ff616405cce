/*
 * Finds USB devices, gets permission to use them, gives each opened connection to
 * EndUserResourceExtractor, then lists the key media EndUser reports and passes the list to
 * TokenWatcherCallback. Device events and initDevice both end in refreshTokens, which reads the
 * media on a computation thread under the IITCryptoProvider class lock and reports on the main
 * thread. usbDeviceConnection holds the one connection the extractor last accepted.
 */
package com.dorvilio.ukey.util.watchers.token;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.util.Pair;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUser;
import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserResourceExtractor;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.IITCryptoProvider;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.key.token.TokenIdentifier;
import com.dorvilio.ukey.cryptolib.lib.Crypto;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.util.Util;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IITActiveTokenWatcher {

    private Activity activity;
    private IITCryptoProvider cryptoProvider;
    private TokenWatcherCallback callback;
    private UsbDeviceConnection usbDeviceConnection;

    /**
     * Gets the answer to requestPermission from scanDevices. Only a grant for a UsbDevice extra
     * opens the device for initDevice; a denial or a failed open changes nothing.
     */
    private BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Parcelable device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device instanceof UsbDevice) {
                UsbDevice usbDevice = (UsbDevice) device;
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    UsbManager usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
                    if (usbManager != null) {
                        UsbDeviceConnection deviceConnection = usbManager.openDevice(usbDevice);
                        if (deviceConnection != null) {
                            initDevice(deviceConnection);
                        }
                    }
                }
            }
        }
    };

    /**
     * Registered for both attach and detach, so either event rescans the attached devices and
     * reloads the tokens.
     */
    private BroadcastReceiver usbAttachReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            scanDevices();
            refreshTokens();
        }
    };

    public IITActiveTokenWatcher(Activity activity, TokenWatcherCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The provider registered under this name must be an IITCryptoProvider or the cast throws.
        this.cryptoProvider = (IITCryptoProvider) Crypto.getInstance().findProvider("IIT");
    }

    /**
     * Asks for key paths of one media type at index 0, 1, 2 and so on until a path comes back
     * empty. Each non-empty path is paired with its index: paths A, B, then empty give (0, A), (1,
     * B).
     */
    private List<Pair<Integer, String>> enumerateKeys(EndUser endUser, int mediaTypeId) {

        List<Pair<Integer, String>> mediaKeys = new ArrayList<>();

        int keyIndex = 0;
        String keyPath = null;

        do {
            try {
                keyPath = endUser.EnumKeyMediaDevices(mediaTypeId, keyIndex);
                if (!Util.isStringEmpty(keyPath)) {
                    mediaKeys.add(new Pair<>(keyIndex, keyPath));
                }

            } catch (Exception e) {
                // not handled
            } finally {
                // The index advances even when the call throws; the throw is swallowed and keyPath
                // keeps the previous index's value.
                keyIndex++;
            }

        } while (!Util.isStringEmpty(keyPath));

        return mediaKeys;
    }

    /**
     * Gives the extractor the connection's file descriptor and raw descriptors. On acceptance it
     * closes any earlier, different connection, keeps this one and reloads the tokens; on refusal
     * it closes the new connection.
     */
    private void initDevice(UsbDeviceConnection deviceConnection) {
        int deviceHandler = deviceConnection.getFileDescriptor();
        byte[] rawDescriptors = deviceConnection.getRawDescriptors();

        boolean opened = EndUserResourceExtractor.SetUSBDevice(deviceHandler, rawDescriptors);

        if (opened) {
            if (usbDeviceConnection != null && usbDeviceConnection != deviceConnection) {
                usbDeviceConnection.close();
            }
            usbDeviceConnection = deviceConnection;
            refreshTokens();
        } else {
            deviceConnection.close();
        }
    }

    /**
     * Queries media types from id 1 upward until a type name is empty. Each key becomes a TokenKey
     * identified by type id and key index, with the type name and key path. EndUser exceptions are
     * swallowed, so the Single succeeds with whatever was found.
     */
    private Single<List<TokenKey>> loadTokenKeys() {
        return Single.create(emitter -> {
            // Keeps this load from using EndUser at the same time as another load or other code
            // that locks the same class.
            synchronized (IITCryptoProvider.class) {

                EndUser endUser = cryptoProvider.getEndUser();

                List<TokenKey> tokenKeys = new ArrayList<>();

                int mediaTypeId = 1;
                String mediaTypeName = null;

                do {
                    try {
                        // get media type name, an empty name stops the loop
                        mediaTypeName = endUser.EnumKeyMediaTypes(mediaTypeId);

                        if (!Util.isStringEmpty(mediaTypeName)) {

                            List<Pair<Integer, String>> mediaKeys = enumerateKeys(endUser, mediaTypeId);
                            if (!mediaKeys.isEmpty()) {
                                for (Pair<Integer, String> mediaKey : mediaKeys) {
                                    TokenIdentifier tokenIdentifier = new TokenIdentifier(mediaTypeId, mediaKey.first);

                                    TokenKey tokenKey = new TokenKey(tokenIdentifier, mediaTypeName, mediaKey.second);
                                    tokenKeys.add(tokenKey);
                                }
                            }

                        }
                    } catch (Exception e) {
                        // not handled
                    } finally {
                        // Advanced in finally, so a type whose query throws is skipped.
                        mediaTypeId++;
                    }
                } while (!Util.isStringEmpty(mediaTypeName));

                emitter.onSuccess(tokenKeys);
            }
        });
    }

    private void registerReceivers() {
        // Must equal the action of the PendingIntent in scanDevices, or permission answers never
        // reach usbPermissionReceiver.
        final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        activity.registerReceiver(usbPermissionReceiver, filter);

        IntentFilter deviceFilter = new IntentFilter();
        deviceFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        deviceFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);

        activity.registerReceiver(usbAttachReceiver, deviceFilter);

        // Picks up devices that were already attached before registration.
        scanDevices();
    }

    /**
     * Tries every attached device, not only key media. Devices without permission get a request
     * answered later through usbPermissionReceiver. Permitted ones are opened at once, and
     * initDevice keeps them only if the extractor accepts them.
     */
    private void scanDevices() {
        UsbManager usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        if (usbManager != null) {

            Collection<UsbDevice> devices = usbManager.getDeviceList().values();

            final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
            PendingIntent mPermissionIntent = PendingIntent.getBroadcast(activity,
                    9999, new Intent(ACTION_USB_PERMISSION), 0);


            if (!devices.isEmpty()) {

                for (UsbDevice usbDevice : devices) {

                    if (!usbManager.hasPermission(usbDevice)) {
                        usbManager.requestPermission(usbDevice, mPermissionIntent);

                    } else {
                        UsbDeviceConnection deviceConnection = usbManager.openDevice(usbDevice);
                        if (deviceConnection != null) {
                            initDevice(deviceConnection);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call has its own try, so a receiver that was never registered does not stop the other
     * from being unregistered, and stop() may run before start().
     */
    private void unregisterReceivers() {
        try {
            activity.unregisterReceiver(usbPermissionReceiver);
        } catch (Exception e) {
            // not handled
        }

        try {
            activity.unregisterReceiver(usbAttachReceiver);
        } catch (Exception e) {
            // not handled
        }
    }

    /**
     * onLoadingStarted fires on the calling thread, and onLoadingFinished follows the delivered
     * result or error. The Disposable is not kept, so overlapping refreshes each report.
     */
    private void refreshTokens() {
        callback.onLoadingStarted();

        loadTokenKeys()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    callback.onLoadingFinished();
                })
                .subscribe(new SingleObserver<List<TokenKey>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(List<TokenKey> tokenKeys) {
                        callback.onTokensLoaded(tokenKeys);
                    }
                });
    }

    /**
     * Loads first, then registers; the scan may start further refreshes for devices it opens.
     */
    public void start() {
        refreshTokens();
        registerReceivers();
    }

    public void stop() {
        unregisterReceivers();
    }

    public void refresh() {
        refreshTokens();
    }

}
