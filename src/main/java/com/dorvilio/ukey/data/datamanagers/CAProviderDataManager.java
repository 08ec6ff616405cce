/*
 * Supplies certificate authority providers by showing the locally cached data first and then
 * refreshing it from the server. The remote path downloads the list, saves it to the repository
 * and, once the save is done, reads local storage again, so every emitted value comes from the
 * repository. Certificates of one provider are fetched from the server and are not cached.
 */
package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.local.repository.CAProviderRepository;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.data.model.caprovider.ProviderCertificate;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.util.CryptoUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CAProviderDataManager {

    @Inject
    CAProviderRepository repository;

    @Inject
    ApiService apiService;

    public CAProviderDataManager() {

        UKeyApplication.getComponent().inject(this);
    }

    private Observable<List<CAProvider>> localProviders() {
        return repository.getProviders().toObservable();
    }



    private Observable<CAProvider> localProvider(String providerId) {
        // A lookup error, such as no stored provider, becomes an empty stream, so the cached step
        // emits nothing instead of failing.
        return repository.getProvider(providerId).toObservable().onErrorResumeNext(Observable.empty());
    }

    private Observable<List<CAProvider>> remoteProviders() {
        return apiService.getCaProviders()
                .flatMap(providers -> repository.saveProviders(providers)
                        .toSingle(() -> providers)).toObservable();
    }

    public Completable clearCache() {
        return repository.clearProviders();
    }

    public Observable<CAProvider> getProvider(String providerId) {
        // Emits the cached provider first, then the re-read one after a successful server save. A
        // server error still reaches the subscriber after the cached value.
        return remoteProviders().flatMap((Function<List<CAProvider>, ObservableSource<CAProvider>>) p -> localProvider(providerId)).startWith(localProvider(providerId));
    }

    public Observable<List<CAProvider>> getProviders() {
        // distinct drops a re-read list that equals the cached one by List.equals, so an unchanged
        // list is emitted only once.
        return remoteProviders().flatMap((Function<List<CAProvider>, ObservableSource<List<CAProvider>>>) p -> localProviders()).startWith(localProviders()).distinct();
    }

    public Single<List<X509Certificate>> getCertificates(String providerId) {
        return apiService.getProviderCertificates(providerId).map(providerCertificates -> {

            List<String> list = new ArrayList<>();

            for (ProviderCertificate providerCertificate : providerCertificates) {
                list.add(providerCertificate.getCertificate());
            }

            return CryptoUtil.loadCertificatesFromStrings(list);
        });
    }
}
