/*
 * Top-level data access that holds the injected feature managers. It can wipe the request-file and
 * temporary directories and clear every cached data set in a fixed order. It also reports the
 * server's API version, showing a cached value first and then the one fetched from the server.
 */
package com.dorvilio.ukey.data.datamanagers;

import android.content.Context;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.local.PreferenceHelper;
import com.dorvilio.ukey.data.local.repository.LocalDatabase;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.util.FileUtil;
import com.dorvilio.ukey.util.helpers.FileHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;

import javax.inject.Inject;

public class DataManager {

    @Inject
    ApiService apiService;

    @Inject
    LocalDatabase database;

    @Inject
    PreferenceHelper preferences;

    @Inject
    SignaturesDataManager signaturesDataManager;

    @Inject
    KeysDataManager keysDataManager;

    @Inject
    ProfileDataManager profileDataManager;

    @Inject
    RequestsDataManager requestsDataManager;

    @Inject
    CAProviderDataManager caProviderDataManager;

    @Inject
    Context context;

    public DataManager() {
        UKeyApplication.getComponent().inject(this);
    }

    private Observable<String> cachedApiVersion() {
        // Emits the stored version if there is one and then completes, so with nothing cached the
        // stream is simply empty.
        return Observable.create(e -> {
            String cachedApiVersion = preferences.getStringOrNull("api_version");
            if (cachedApiVersion != null)
                e.onNext(cachedApiVersion);

            e.onComplete();
        });
    }

    public Completable clearFiles() {
        return Completable.create(e -> {
            File[] dirs = new File[] {FileHelper.getRequestFilesDir(context), FileHelper.getTmpDir(context)};
            // Runs only on subscription, when both directories are handed to FileUtil.deleteFiles.
            FileUtil.deleteFiles(dirs);

            e.onComplete();
        });
    }

    public Completable sync() {
        // Each step starts only after the previous one completes, and the first error skips the
        // rest. Data later in the chain therefore survives a failure earlier in it.
        return profileDataManager.deleteProfile()
                .andThen(signaturesDataManager.clearSignatures())
                .andThen(requestsDataManager.clearRequests())
                .andThen(keysDataManager.deleteAllKeys())
                .andThen(caProviderDataManager.clearCache());
    }

    public String getBaseUrl() {
        return apiService.getBaseUrl();
    }

    public Observable<String> fetchApiVersion() {
        // With version a cached and the server also returning a, distinct emits a once. A server
        // answer of b gives a, then b.
        return apiService.getApiVersion().flatMap(v -> Single.<String>create(e -> {
            // Stored under "api_version", the key cachedApiVersion reads, so a later call
            // shows this value first, before the server answers.
            preferences.putString("api_version", v.version);
            e.onSuccess(v.version);
        })).toObservable().startWith(cachedApiVersion()).distinct();
    }
}
