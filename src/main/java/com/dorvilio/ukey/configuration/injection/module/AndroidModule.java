/*
 * Supplies Android-side objects: the application as a Context, plus new fingerprint-access and
 * notification managers.
 */
package com.dorvilio.ukey.configuration.injection.module;

import android.content.Context;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.common.NotificationsDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;

public class AndroidModule {
    /**
     * Returned unchanged by provideContext, so every Context from this module is this one
     * application object.
     */
    private final UKeyApplication application;

    public AndroidModule(UKeyApplication application) {
        this.application = application;
    }

    Context provideContext() {
        return application;
    }

    FingerprintAccessDataManager createFingerprintAccessDataManager(Context context) {
        return new FingerprintAccessDataManager(context);
    }

    NotificationsDataManager createNotificationsDataManager() {
        return new NotificationsDataManager();
    }
}
