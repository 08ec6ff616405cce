/*
 * Assigns each of SignaturesDataManager's four injected fields from a supplied value, one static
 * method per field, writing straight to the package-visible fields.
 */
package com.dorvilio.ukey.data.datamanagers.signature;

import android.content.Context;

import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.local.repository.SignatureRepository;
import com.dorvilio.ukey.data.remote.ApiService;

public final class SignaturesDataManager_MembersInjector {
    public SignaturesDataManager_MembersInjector() {
    }

    /**
     * Values are stored as given, null included, and the methods may run in any order, since each
     * touches a single field.
     */
    public static void injectContext(SignaturesDataManager instance, Context context) {
        instance.context = context;
    }

    public static void injectUserDataManager(SignaturesDataManager instance, UserDataManager userDataManager) {
        instance.userDataManager = userDataManager;
    }

    public static void injectSignatureRepository(SignaturesDataManager instance, SignatureRepository signatureRepository) {
        instance.signatureRepository = signatureRepository;
    }

    public static void injectApiService(SignaturesDataManager instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
