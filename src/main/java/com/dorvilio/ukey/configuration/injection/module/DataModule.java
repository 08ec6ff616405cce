/*
 * Creates the data layer: the API and analytics services, the config, download and sync managers,
 * the per-feature data managers, the Realm databases and repositories, and the event bus. Every
 * method returns a new object per call. Most use no-argument constructors, so those objects get
 * their collaborators through AppComponent's inject overloads. Several methods return a concrete
 * Realm or Firebase class under an interface type.
 */
package com.dorvilio.ukey.configuration.injection.module;

import android.content.Context;

import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.analytics.firebase.FirebaseAnalyticsTracker;
import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.ConfigDataManager;
import com.dorvilio.ukey.data.datamanagers.DataManager;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.TariffsDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.datamanagers.common.download.DownloadsDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.datamanagers.sync.SyncDataManager;
import com.dorvilio.ukey.data.local.PreferenceHelper;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.data.local.database.repository.CAProviderRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.KeyRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.RealmLocalDatabase;
import com.dorvilio.ukey.data.local.database.repository.RequestRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.SignatureRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.UserRepositoryRealm;
import com.dorvilio.ukey.data.local.repository.CAProviderRepository;
import com.dorvilio.ukey.data.local.repository.KeyRepository;
import com.dorvilio.ukey.data.local.repository.LocalDatabase;
import com.dorvilio.ukey.data.local.repository.RequestRepository;
import com.dorvilio.ukey.data.local.repository.SignatureRepository;
import com.dorvilio.ukey.data.local.repository.UserRepository;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.data.remote.api.UKeyApiService;

public class DataModule {

    /**
     * Returns UKeyApiService under the ApiService interface, the same type that
     * createSyncDataManager takes as a parameter.
     */
    public ApiService createApiService() {
        return new UKeyApiService();
    }

    public AnalyticsTracker createAnalyticsTracker() {
        return new FirebaseAnalyticsTracker();
    }

    /**
     * ConfigDataManager gets its PreferenceHelper through the constructor, supplied by whoever
     * calls this method.
     */
    public ConfigDataManager createConfigDataManager(PreferenceHelper preferenceHelper) {
        return new ConfigDataManager(preferenceHelper);
    }

    /**
     * DownloadsDataManager takes its Context through the constructor, the same type that
     * AndroidModule.provideContext returns.
     */
    public DownloadsDataManager createDownloadsDataManager(Context context) {
        return new DownloadsDataManager(context);
    }

    /**
     * Needs a Context and an ApiService up front. These match the return types of
     * AndroidModule.provideContext and createApiService, so a caller can feed it those results.
     */
    public SyncDataManager createSyncDataManager(Context context, ApiService apiService) {
        return new SyncDataManager(context, apiService);
    }

    /**
     * From here through createUserDataManager, every manager is built with no arguments. Each one
     * has a matching inject overload in AppComponent, which is where it can receive collaborators
     * after construction.
     */
    public AuthDataManager createAuthDataManager() {
        return new AuthDataManager();
    }

    public AuthTokenManager createAuthTokenManager() {
        return new AuthTokenManager();
    }

    public CAProviderDataManager createCAProviderDataManager() {
        return new CAProviderDataManager();
    }

    public CloudKeysDataManager createCloudKeysDataManager() {
        return new CloudKeysDataManager();
    }

    public DataManager createDataManager() {
        return new DataManager();
    }

    public KeysDataManager createKeysDataManager() {
        return new KeysDataManager();
    }

    public ProfileDataManager createProfileDataManager() {
        return new ProfileDataManager();
    }

    public RequestsDataManager createRequestsDataManager() {
        return new RequestsDataManager();
    }

    public SignaturesDataManager createSignaturesDataManager() {
        return new SignaturesDataManager();
    }

    public TariffsDataManager createTariffsDataManager() {
        return new TariffsDataManager();
    }

    public UserDataManager createUserDataManager() {
        return new UserDataManager();
    }

// REALM DATABASE

    public RealmDatabase createRealmDatabase() {
        // Returned as its concrete type, while createLocalDatabase hands out a separate
        // RealmLocalDatabase behind LocalDatabase. The two are distinct classes and distinct
        // instances.
        return new RealmDatabase();
    }

    public LocalDatabase createLocalDatabase() {
        return new RealmLocalDatabase();
    }

// Realm REPO

    public CAProviderRepository createCAProviderRepository() {
        // Each repository method returns a Realm-backed class under its repository interface. For
        // code that depends on the interface, the implementation choice sits in these return
        // statements.
        return new CAProviderRepositoryRealm();
    }

    public KeyRepository createKeyRepository() {
        return new KeyRepositoryRealm();
    }

    public RequestRepository createRequestRepository() {
        return new RequestRepositoryRealm();
    }

    public SignatureRepository createSignatureRepository() {
        return new SignatureRepositoryRealm();
    }

    public UserRepository createUserRepository() {
        return new UserRepositoryRealm();
    }

    /**
     * A new RxBus per call, built without arguments. Unlike the other no-argument objects here, it
     * has no inject overload in AppComponent.
     */
    public RxBus createRxBus() {
        return new RxBus();
    }
}
