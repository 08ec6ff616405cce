/*
 * Implements Dagger's MembersInjector for the presenter: it holds one Provider per injected field
 * and, in injectMembers, takes a value from each provider and assigns it straight to the
 * presenter's field. The static inject methods each do one assignment and can be called on their
 * own, and create builds the injector just as the constructor does. Providers are asked again on
 * every injectMembers call, so whether presenters share instances depends on the providers.
 */
package com.dorvilio.ukey.ui.screens.cabinet.envelop.buffer.request;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvelopBufferRequestPresenter_MembersInjector
        implements MembersInjector<EnvelopBufferRequestPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<RequestsDataManager> requestsDataManagerProvider;
    private final Provider<SignaturesDataManager> signaturesDataManagerProvider;

    public EnvelopBufferRequestPresenter_MembersInjector(Provider<Context> contextProvider,
                                                         Provider<RequestsDataManager> requestsDataManagerProvider,
                                                         Provider<SignaturesDataManager> signaturesDataManagerProvider) {
        this.contextProvider = contextProvider;
        this.requestsDataManagerProvider = requestsDataManagerProvider;
        this.signaturesDataManagerProvider = signaturesDataManagerProvider;
    }

    /**
     * Assigns context, then the requests manager, then the signatures manager, calling get() on
     * each provider once per injection.
     */
    @Override
    public void injectMembers(EnvelopBufferRequestPresenter instance) {
        injectContext(instance, contextProvider.get());
        injectRequestsDataManager(instance, requestsDataManagerProvider.get());
        injectSignaturesDataManager(instance, signaturesDataManagerProvider.get());
    }

    public static MembersInjector<EnvelopBufferRequestPresenter> create(Provider<Context> contextProvider,
                                                                        Provider<RequestsDataManager> requestsDataManagerProvider,
                                                                        Provider<SignaturesDataManager> signaturesDataManagerProvider) {
        return new EnvelopBufferRequestPresenter_MembersInjector(contextProvider, requestsDataManagerProvider, signaturesDataManagerProvider);
    }

    public static void injectContext(EnvelopBufferRequestPresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectRequestsDataManager(EnvelopBufferRequestPresenter instance, RequestsDataManager requestsDataManager) {
        instance.requestsDataManager = requestsDataManager;
    }

    public static void injectSignaturesDataManager(EnvelopBufferRequestPresenter instance, SignaturesDataManager signaturesDataManager) {
        instance.signaturesDataManager = signaturesDataManager;
    }
}
