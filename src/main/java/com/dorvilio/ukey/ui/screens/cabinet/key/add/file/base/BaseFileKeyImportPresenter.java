/*
 * Shared presenter logic for file key imports. It turns a chosen CA provider, password, name,
 * extra certificates and key file into importer parameters, and loads the provider list with a
 * leading no-CA entry. It also deletes the source file without letting a failure stop the flow.
 * The members injector sets the context, the analytics tracker and the data managers.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.cryptolib.lib.importer.params.CmpParams;
import com.dorvilio.ukey.cryptolib.lib.importer.params.KeyImporterParams;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.FileUtil;
import com.dorvilio.ukey.util.Log;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

import java.io.File;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFileKeyImportPresenter<V extends BaseFileKeyImportView> extends BasePresenter<V> {

    protected Context context;

    protected AnalyticsTracker analyticsTracker;

    protected CAProviderDataManager caProviderDataManager;

    protected KeysDataManager keysDataManager;

    /**
     * setUp runs inside this base constructor, so it executes before the subclass's own field
     * initializers and constructor body.
     */
    public BaseFileKeyImportPresenter() {
        setUp();
    }

    protected abstract void setUp();

    /**
     * Returns null when there is no provider or the provider has no CMP settings. Otherwise it
     * copies the CMP host and port and passes the provider name as the extra value.
     */
    protected CmpParams createCmpParams(CAProvider caProvider) {
        CmpParams cmpParams = null;

        if (caProvider != null && caProvider.getCmp() != null) {
            CmpParams.Builder builder = new CmpParams.Builder();
            builder.setHost(caProvider.getCmp().getUrl());
            builder.setPort(caProvider.getCmp().getPort());
            builder.setExtra(caProvider.getName());
            cmpParams = builder.build();
        }

        return cmpParams;
    }

    /**
     * Any deletion error is logged, shown as a toast when a view is attached, and replaced by
     * completion, so a chain using this still succeeds.
     */
    protected Completable deleteOriginalFile(final File file) {
        return Completable.fromAction(() -> FileUtil.deleteFileOrDirectory(file))
                .onErrorResumeNext((Function<Throwable, CompletableSource>) throwable -> {
                    Log.logError("Error happened when try to delete original file with key");
                    ifViewAttached(view -> view.showToastResource(R.string.key_import_delete_original_file_error));
                    return Completable.complete();
                });
    }

    /**
     * A failed certificate fetch becomes an empty list, as does a null provider, so the zip in
     * buildImporterParams never fails on this source.
     */
    private Single<List<X509Certificate>> loadCertificates(CAProvider caProvider) {
        if (caProvider != null) {
            return caProviderDataManager.getCertificates(caProvider.getId()).onErrorResumeNext(Single.just(new ArrayList<>()));
        } else {
            return Single.just(new ArrayList<>());
        }
    }

    protected Single<KeyImporterParams> buildImporterParams(CAProvider caProvider,
                                                            String importPassword,
                                                            String keyName,
                                                            List<? extends Certificate> certificates,
                                                            File keyFile) {
        // Zips the certificate load with a builder made from the file, name, password and CMP
        // params. The combiner lists the caller's certificates first, then the loaded ones: 2
        // passed and 3 loaded give a list of 5, and a null passed list gives only the 3 loaded.
        return Single.zip(loadCertificates(caProvider), Single.create((SingleOnSubscribe<KeyImporterParams.Builder>) emitter -> {
            CmpParams cmpParams = createCmpParams(caProvider);
            KeyImporterParams.Builder builder = new KeyImporterParams.Builder(keyFile, keyName);
            builder.setCmpParams(cmpParams);
            builder.setPassword(importPassword);
            emitter.onSuccess(builder);
        }), (loadedCertificates, builder) -> {
            List<Certificate> allCertificates = new ArrayList<>();
            if (certificates != null) {
                allCertificates.addAll(certificates);
            }
            allCertificates.addAll(loadedCertificates);
            builder.setCertificates(allCertificates);
            return builder.build();
        });
    }

    protected Single<List<CAProvider>> loadCaProviders() {
        // Takes the last emitted provider list, failing if none is emitted, and inserts a no-CA
        // placeholder at index 0 so it is the first choice.
        return caProviderDataManager.getProviders().lastOrError().map(caProviders -> {
            caProviders.add(0, new CAProvider(null, context.getString(R.string.key_import_no_ca_label), null, null, null, null, null));
            return caProviders;
        });
    }
}
