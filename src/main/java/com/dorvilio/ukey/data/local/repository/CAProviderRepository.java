package com.dorvilio.ukey.data.local.repository;

import com.dorvilio.ukey.data.model.caprovider.CAProvider;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The caprovider repository interface
 */
public interface CAProviderRepository {

    /**
     * Save cA providers
     * @param providers A providers
     * @return A completable saving result
     */
    Completable saveProviders(List<CAProvider> providers);

    /**
     * Get cA providers
     * @return A single providing list of cA providers
     */
    Single<List<CAProvider>> getProviders();

    /**
     * Get cA provider
     * @param providerId A provider id
     * @return A single providing cA provider
     */
    Single<CAProvider> getProvider(String providerId);

    /**
     * Clear list of cA providers
     * @return A completable clearing result
     */
    Completable clearProviders();
}
