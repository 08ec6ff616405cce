/*
 * Fills the package-private apiService field of a CloudKeysDataManager. injectMembers takes one
 * ApiService from the provider on each call and hands it to the static injectApiService, which
 * writes the field directly.
 */
package com.dorvilio.ukey.data.datamanagers.key;

import com.dorvilio.ukey.data.remote.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudKeysDataManager_MembersInjector implements MembersInjector<CloudKeysDataManager> {
    private final Provider<ApiService> apiServiceProvider;

    public CloudKeysDataManager_MembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(CloudKeysDataManager instance) {
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(CloudKeysDataManager instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
