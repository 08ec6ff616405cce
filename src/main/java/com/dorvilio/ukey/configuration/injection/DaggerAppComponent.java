/*
 * Builds and hands out the app's shared objects: a Builder collects the Android, data and crypto
 * modules, and the constructor turns each module provide method into a provider field. The
 * component then serves those objects in two ways: through three getters, or by writing them into
 * instances passed to the inject overloads. Every provider field except preferenceHelperProvider
 * is wrapped with DoubleCheck, so each of those objects is created on its first get() and that
 * same instance is reused for the life of this component. PreferenceHelper objects are the
 * exception, and a new one is built per request. Builder.build is the only route to the private
 * constructor, so initialize has always run before any getter or inject call.
 */
package com.dorvilio.ukey.configuration.injection;

import android.content.Context;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.UKeyApplication_MembersInjector;
import com.dorvilio.ukey.configuration.injection.module.AndroidModule;
import com.dorvilio.ukey.configuration.injection.module.AndroidModule_ProvideApplicationContextFactory;
import com.dorvilio.ukey.configuration.injection.module.AndroidModule_ProvideFingerprintDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.AndroidModule_ProvideNotificationsDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.CryptoModule;
import com.dorvilio.ukey.configuration.injection.module.CryptoModule_ProvideKeyFileManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.CryptoModule_ProvideKeyGeneratorManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideAnalyticsTrackerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideAuthDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideAuthTokenManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideCaProviderDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideCaProviderRepositoryFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideCloudKeysDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideConfigDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideDownloadsDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideKeyRepositoryFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideKeysDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideLocalDatabaseFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideProfileDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideRealmDatabaseFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideRemoteDataServiceFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideRequestRepositoryFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideRequestsDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideRxBusFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideSignRepositoryFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideSignaturesDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideSyncDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideTariffsDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideUserDataManagerFactory;
import com.dorvilio.ukey.configuration.injection.module.DataModule_ProvideUserRepositoryFactory;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.data.analytics.firebase.FirebaseAnalyticsTracker;
import com.dorvilio.ukey.data.analytics.firebase.FirebaseAnalyticsTracker_MembersInjector;
import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.ConfigDataManager;
import com.dorvilio.ukey.data.datamanagers.DataManager;
import com.dorvilio.ukey.data.datamanagers.DataManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.TariffsDataManager;
import com.dorvilio.ukey.data.datamanagers.TariffsDataManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.common.NotificationsDataManager;
import com.dorvilio.ukey.data.datamanagers.common.NotificationsDataManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.common.download.DownloadsDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.key.KeyFileManager;
import com.dorvilio.ukey.data.datamanagers.key.KeyFileManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.key.KeyGeneratorManager;
import com.dorvilio.ukey.data.datamanagers.key.KeyGeneratorManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager_MembersInjector;
import com.dorvilio.ukey.data.datamanagers.sync.SyncDataManager;
import com.dorvilio.ukey.data.local.PreferenceHelper;
import com.dorvilio.ukey.data.local.PreferenceHelper_Factory;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.data.local.database.RealmDatabase_MembersInjector;
import com.dorvilio.ukey.data.local.database.repository.CAProviderRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.CAProviderRepositoryRealm_MembersInjector;
import com.dorvilio.ukey.data.local.database.repository.KeyRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.KeyRepositoryRealm_MembersInjector;
import com.dorvilio.ukey.data.local.database.repository.RealmLocalDatabase;
import com.dorvilio.ukey.data.local.database.repository.RealmLocalDatabase_MembersInjector;
import com.dorvilio.ukey.data.local.database.repository.RequestRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.RequestRepositoryRealm_MembersInjector;
import com.dorvilio.ukey.data.local.database.repository.SignatureRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.SignatureRepositoryRealm_MembersInjector;
import com.dorvilio.ukey.data.local.database.repository.UserRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.UserRepositoryRealm_MembersInjector;
import com.dorvilio.ukey.data.local.repository.CAProviderRepository;
import com.dorvilio.ukey.data.local.repository.KeyRepository;
import com.dorvilio.ukey.data.local.repository.LocalDatabase;
import com.dorvilio.ukey.data.local.repository.RequestRepository;
import com.dorvilio.ukey.data.local.repository.SignatureRepository;
import com.dorvilio.ukey.data.local.repository.UserRepository;
import com.dorvilio.ukey.data.notifications.NotificationActionService;
import com.dorvilio.ukey.data.notifications.NotificationActionService_MembersInjector;
import com.dorvilio.ukey.data.notifications.UKeyFirebaseMessagingService;
import com.dorvilio.ukey.data.notifications.UKeyFirebaseMessagingService_MembersInjector;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.data.remote.api.UKeyApiService;
import com.dorvilio.ukey.data.remote.api.UKeyApiService_MembersInjector;
import com.dorvilio.ukey.services.CryptoSyncService;
import com.dorvilio.ukey.services.CryptoSyncService_MembersInjector;
import com.dorvilio.ukey.ui.dialogs.download.DownloadFileDialogPresenter;
import com.dorvilio.ukey.ui.dialogs.download.DownloadFileDialogPresenter_MembersInjector;
import com.dorvilio.ukey.ui.dialogs.key.checkpassword.CheckKeyPasswordDialogPresenter;
import com.dorvilio.ukey.ui.dialogs.key.checkpassword.CheckKeyPasswordDialogPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.about.AboutPresenter;
import com.dorvilio.ukey.ui.screens.about.AboutPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.authorization.request.AuthRequestPresenter;
import com.dorvilio.ukey.ui.screens.authorization.request.AuthRequestPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.authorization.restore.RestorePasswordPresenter;
import com.dorvilio.ukey.ui.screens.authorization.restore.RestorePasswordPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInPresenter;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.authorization.signup.SignUpPresenter;
import com.dorvilio.ukey.ui.screens.authorization.signup.SignUpPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.envelop.buffer.request.EnvelopBufferRequestPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.envelop.buffer.request.EnvelopBufferRequestPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.history.HistoryPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.history.HistoryPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.home.HomePresenter;
import com.dorvilio.ukey.ui.screens.cabinet.home.HomePresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.cloud.AddCloudKeyPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.cloud.AddCloudKeyPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.AddKeyPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.AddKeyPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.common.KeyFileCommonParametersPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.common.KeyFileCommonParametersPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.multikeys.jks.JksImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.key.SimpleKeyImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.key6dat.Key6DatImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.pem.PemImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.pkcs12.Pkcs12ImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.zs2.ZS2ImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.pgp.PgpFileImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.generate.GenerateKeyPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.generate.GenerateKeyPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.token.AddTokenKeyPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.token.AddTokenKeyPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.key.details.KeyDetailsPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.details.KeyDetailsPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.key.keys.KeysPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.keys.KeysPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.KeySelectorPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.KeySelectorPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.profile.ProfilePresenter;
import com.dorvilio.ukey.ui.screens.cabinet.profile.ProfilePresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.profile.tariff.SelectTariffPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.profile.tariff.SelectTariffPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.settings.SettingsPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.settings.SettingsPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.settings.changepassword.ChangePasswordPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.settings.changepassword.ChangePasswordPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.settings.preferences.PreferencesFragment;
import com.dorvilio.ukey.ui.screens.cabinet.settings.preferences.PreferencesFragment_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.sign.apprequest.AppRequestHandlerPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.sign.apprequest.AppRequestHandlerPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual.SignBufferDataPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual.SignBufferDataPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignBufferRequestPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignBufferRequestPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.sign.file.request.SignFileRequestPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.sign.file.request.SignFileRequestPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.file.FileSignatureDetailsPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.file.FileSignatureDetailsPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.cabinet.signature.keysignatures.KeySignaturesPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.signature.keysignatures.KeySignaturesPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.developermenu.DeveloperMenuPresenter;
import com.dorvilio.ukey.ui.screens.developermenu.DeveloperMenuPresenter_MembersInjector;
import com.dorvilio.ukey.ui.screens.splash.SplashPresenter;
import com.dorvilio.ukey.ui.screens.splash.SplashPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each inject overload forwards to a private helper that writes dependencies into the given object
 * in place. Each getter reads one memoized provider, so callers of the same getter on one
 * component share one object.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The application Context from AndroidModule. Many providers and nearly every inject helper
     * read it, and it is assigned first in initialize because later factories take it as an
     * argument.
     */
    private Provider<Context> provideApplicationContextProvider;
    /**
     * The ApiService used by most data managers and by the sync provider. Being memoized, every
     * injected member of this type is the same object within one component.
     */
    private Provider<ApiService> provideRemoteDataServiceProvider;
    /**
     * The LocalDatabase handed to DataManager. It is built by the data module without any
     * arguments from this component.
     */
    private Provider<LocalDatabase> provideLocalDatabaseProvider;
    private Provider<ProfileDataManager> provideProfileDataManagerProvider;
    private Provider<SignaturesDataManager> provideSignaturesDataManagerProvider;
    private Provider<KeysDataManager> provideKeysDataManagerProvider;
    private Provider<RequestsDataManager> provideRequestsDataManagerProvider;
    private Provider<CAProviderDataManager> provideCaProviderDataManagerProvider;
    /**
     * Declared as the plain factory type rather than Provider<PreferenceHelper> and never wrapped
     * in DoubleCheck, so every get() on it builds a new helper instead of returning a cached one.
     */
    private PreferenceHelper_Factory preferenceHelperProvider;
    /**
     * Depends on preferenceHelperProvider. Because this provider is memoized, the config manager
     * pulls a PreferenceHelper from that factory once, on its own first creation.
     */
    private Provider<ConfigDataManager> provideConfigDataManagerProvider;
    private Provider<AuthDataManager> provideAuthDataManagerProvider;
    private Provider<DataManager> provideDataManagerProvider;
    /**
     * The RealmDatabase shared by the six Realm repository helpers and the developer menu.
     * Memoization means they all hold the same database object.
     */
    private Provider<RealmDatabase> provideRealmDatabaseProvider;
    /**
     * Built from AndroidModule with the Context provider as input, so it cannot be created before
     * provideApplicationContextProvider is assigned.
     */
    private Provider<FingerprintAccessDataManager> provideFingerprintDataManagerProvider;
    private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;
    private Provider<RxBus> provideRxBusProvider;
    /**
     * The user data manager is read by many managers and presenters. One cached instance serves
     * all of them within this component.
     */
    private Provider<UserDataManager> provideUserDataManagerProvider;
    private Provider<AuthTokenManager> provideAuthTokenManagerProvider;
    private Provider<RequestRepository> provideRequestRepositoryProvider;
    private Provider<KeyRepository> provideKeyRepositoryProvider;
    /**
     * Comes from CryptoModule, which the builder supplies as a default instance because it has no
     * setter for it.
     */
    private Provider<KeyFileManager> provideKeyFileManagerProvider;
    private Provider<CloudKeysDataManager> provideCloudKeysDataManagerProvider;
    private Provider<SignatureRepository> provideSignRepositoryProvider;
    private Provider<KeyGeneratorManager> provideKeyGeneratorManagerProvider;
    private Provider<NotificationsDataManager> provideNotificationsDataManagerProvider;
    private Provider<UserRepository> provideUserRepositoryProvider;
    private Provider<CAProviderRepository> provideCaProviderRepositoryProvider;
    /**
     * Built with the Context provider as a second input, unlike most DataModule factories, which
     * take only the module.
     */
    private Provider<DownloadsDataManager> provideDownloadsDataManagerProvider;
    /**
     * Takes both the Context and ApiService providers, so both fields must be assigned before this
     * one in initialize.
     */
    private Provider<SyncDataManager> provideSyncDataManagerProvider;
    private Provider<TariffsDataManager> provideTariffsDataManagerProvider;

    /**
     * Private: instances come only from Builder.build. The builder's modules are read here and not
     * kept afterwards, so changing the builder after build has no effect on this component.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a fresh Builder with no modules set. build then requires androidModule and fills in
     * defaults for the other two.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider field but constructs no app object. DoubleCheck defers each module
     * call to the first get(), so the module provide methods run lazily, in whatever order callers
     * first ask. The order of assignments still matters: a factory that takes another provider
     * receives that field's current value, so moving, for example, the Context line below the
     * fingerprint line would hand the fingerprint factory null.
     */
    private void initialize(final Builder builder) {
        // First assignment, since the preference-helper, fingerprint, downloads and sync factories
        // below all receive this provider.
        this.provideApplicationContextProvider = DoubleCheck.provider(AndroidModule_ProvideApplicationContextFactory.create(builder.androidModule));
        // Assigned before provideSyncDataManagerProvider, which takes it as an argument.
        this.provideRemoteDataServiceProvider = DoubleCheck.provider(DataModule_ProvideRemoteDataServiceFactory.create(builder.dataModule));
        this.provideLocalDatabaseProvider = DoubleCheck.provider(DataModule_ProvideLocalDatabaseFactory.create(builder.dataModule));
        this.provideProfileDataManagerProvider = DoubleCheck.provider(DataModule_ProvideProfileDataManagerFactory.create(builder.dataModule));
        this.provideSignaturesDataManagerProvider = DoubleCheck.provider(DataModule_ProvideSignaturesDataManagerFactory.create(builder.dataModule));
        this.provideKeysDataManagerProvider = DoubleCheck.provider(DataModule_ProvideKeysDataManagerFactory.create(builder.dataModule));
        this.provideRequestsDataManagerProvider = DoubleCheck.provider(DataModule_ProvideRequestsDataManagerFactory.create(builder.dataModule));
        this.provideCaProviderDataManagerProvider = DoubleCheck.provider(DataModule_ProvideCaProviderDataManagerFactory.create(builder.dataModule));
        // Not wrapped in DoubleCheck, so each get() yields a separate PreferenceHelper built from
        // the shared Context.
        this.preferenceHelperProvider = PreferenceHelper_Factory.create(provideApplicationContextProvider);
        // Wrapping in DoubleCheck means the module's config method, and the single
        // PreferenceHelper it receives, are used once no matter how many presenters ask.
        this.provideConfigDataManagerProvider = DoubleCheck.provider(DataModule_ProvideConfigDataManagerFactory.create(builder.dataModule, preferenceHelperProvider));
        this.provideAuthDataManagerProvider = DoubleCheck.provider(DataModule_ProvideAuthDataManagerFactory.create(builder.dataModule));
        this.provideDataManagerProvider = DoubleCheck.provider(DataModule_ProvideDataManagerFactory.create(builder.dataModule));
        // Every Realm repository and the developer menu draw from this one memoized database
        // object.
        this.provideRealmDatabaseProvider = DoubleCheck.provider(DataModule_ProvideRealmDatabaseFactory.create(builder.dataModule));
        // Needs the Context provider assigned above. It is later shared by the keys manager and
        // several key presenters.
        this.provideFingerprintDataManagerProvider = DoubleCheck.provider(AndroidModule_ProvideFingerprintDataManagerFactory.create(builder.androidModule, provideApplicationContextProvider));
        this.provideAnalyticsTrackerProvider = DoubleCheck.provider(DataModule_ProvideAnalyticsTrackerFactory.create(builder.dataModule));
        this.provideRxBusProvider = DoubleCheck.provider(DataModule_ProvideRxBusFactory.create(builder.dataModule));
        this.provideUserDataManagerProvider = DoubleCheck.provider(DataModule_ProvideUserDataManagerFactory.create(builder.dataModule));
        this.provideAuthTokenManagerProvider = DoubleCheck.provider(DataModule_ProvideAuthTokenManagerFactory.create(builder.dataModule));
        this.provideRequestRepositoryProvider = DoubleCheck.provider(DataModule_ProvideRequestRepositoryFactory.create(builder.dataModule));
        this.provideKeyRepositoryProvider = DoubleCheck.provider(DataModule_ProvideKeyRepositoryFactory.create(builder.dataModule));
        // CryptoModule factories take no other providers, so their position relative to the
        // DataModule lines does not matter.
        this.provideKeyFileManagerProvider = DoubleCheck.provider(CryptoModule_ProvideKeyFileManagerFactory.create(builder.cryptoModule));
        this.provideCloudKeysDataManagerProvider = DoubleCheck.provider(DataModule_ProvideCloudKeysDataManagerFactory.create(builder.dataModule));
        this.provideSignRepositoryProvider = DoubleCheck.provider(DataModule_ProvideSignRepositoryFactory.create(builder.dataModule));
        this.provideKeyGeneratorManagerProvider = DoubleCheck.provider(CryptoModule_ProvideKeyGeneratorManagerFactory.create(builder.cryptoModule));
        this.provideNotificationsDataManagerProvider = DoubleCheck.provider(AndroidModule_ProvideNotificationsDataManagerFactory.create(builder.androidModule));
        this.provideUserRepositoryProvider = DoubleCheck.provider(DataModule_ProvideUserRepositoryFactory.create(builder.dataModule));
        this.provideCaProviderRepositoryProvider = DoubleCheck.provider(DataModule_ProvideCaProviderRepositoryFactory.create(builder.dataModule));
        // Depends on provideApplicationContextProvider, already assigned on the first line of this
        // method.
        this.provideDownloadsDataManagerProvider = DoubleCheck.provider(DataModule_ProvideDownloadsDataManagerFactory.create(builder.dataModule, provideApplicationContextProvider));
        // Last of the dependent factories. Both inputs were assigned earlier, at the first and
        // second lines of this method.
        this.provideSyncDataManagerProvider = DoubleCheck.provider(DataModule_ProvideSyncDataManagerFactory.create(builder.dataModule, provideApplicationContextProvider, provideRemoteDataServiceProvider));
        // The only field that getTariffsDataManager and the tariff presenter read for this type.
        this.provideTariffsDataManagerProvider = DoubleCheck.provider(DataModule_ProvideTariffsDataManagerFactory.create(builder.dataModule));
    }

    /**
     * Like every inject overload below, this discards the helper's return value. The caller's own
     * object is filled in, and nothing new is created for it.
     */
    @Override
    public void inject(UKeyApplication application) {
        injectUKeyApplication(application);
    }

    @Override
    public void inject(FirebaseAnalyticsTracker instance) {
        injectFirebaseAnalyticsTracker(instance);
    }

    @Override
    public void inject(CAProviderDataManager instance) {
        injectCAProviderDataManager(instance);
    }

    /**
     * Fills an existing DataManager. The DataManager returned by getDataManager comes from the
     * module factory alone, so its members are set only when something passes it here.
     */
    @Override
    public void inject(DataManager instance) {
        injectDataManager(instance);
    }

    /**
     * Fills the given ProfileDataManager's api service, user repository and user data manager.
     * Calling it more than once overwrites those members with the same cached objects.
     */
    @Override
    public void inject(ProfileDataManager instance) {
        injectProfileDataManager(instance);
    }

    @Override
    public void inject(RequestsDataManager instance) {
        injectRequestsDataManager(instance);
    }

    @Override
    public void inject(TariffsDataManager instance) {
        injectTariffsDataManager(instance);
    }

    @Override
    public void inject(AuthDataManager instance) {
        injectAuthDataManager(instance);
    }

    @Override
    public void inject(AuthTokenManager instance) {
        injectAuthTokenManager(instance);
    }

    @Override
    public void inject(UserDataManager instance) {
        injectUserDataManager(instance);
    }

    @Override
    public void inject(NotificationsDataManager instance) {
        injectNotificationsDataManager(instance);
    }

    @Override
    public void inject(CloudKeysDataManager instance) {
        injectCloudKeysDataManager(instance);
    }

    @Override
    public void inject(KeyFileManager instance) {
        injectKeyFileManager(instance);
    }

    @Override
    public void inject(KeyGeneratorManager instance) {
        injectKeyGeneratorManager(instance);
    }

    /**
     * Routes to a helper that uses set-prefixed injector methods rather than the inject-prefixed
     * ones used elsewhere. The effect on the instance is the same.
     */
    @Override
    public void inject(KeysDataManager instance) {
        injectKeysDataManager(instance);
    }

    @Override
    public void inject(SignaturesDataManager instance) {
        injectSignaturesDataManager(instance);
    }

    /**
     * The RealmDatabase held in provideRealmDatabaseProvider is built by the data module. This
     * overload is how this component sets its Context.
     */
    @Override
    public void inject(RealmDatabase instance) {
        injectRealmDatabase(instance);
    }

    @Override
    public void inject(CAProviderRepositoryRealm instance) {
        injectCAProviderRepositoryRealm(instance);
    }

    @Override
    public void inject(KeyRepositoryRealm instance) {
        injectKeyRepositoryRealm(instance);
    }

    /**
     * Shown repository helpers each set a single member, the shared RealmDatabase, and nothing
     * else.
     */
    @Override
    public void inject(RealmLocalDatabase instance) {
        injectRealmLocalDatabase(instance);
    }

    @Override
    public void inject(RequestRepositoryRealm instance) {
        injectRequestRepositoryRealm(instance);
    }

    @Override
    public void inject(SignatureRepositoryRealm instance) {
        injectSignatureRepositoryRealm(instance);
    }

    @Override
    public void inject(UserRepositoryRealm instance) {
        injectUserRepositoryRealm(instance);
    }

    @Override
    public void inject(NotificationActionService instance) {
        injectNotificationActionService(instance);
    }

    @Override
    public void inject(UKeyFirebaseMessagingService instance) {
        injectUKeyFirebaseMessagingService(instance);
    }

    @Override
    public void inject(UKeyApiService instance) {
        injectUKeyApiService(instance);
    }

    /**
     * Fills the sync service. The sync manager it receives was itself built with the Context and
     * ApiService providers.
     */
    @Override
    public void inject(CryptoSyncService instance) {
        injectCryptoSyncService(instance);
    }

    @Override
    public void inject(DownloadFileDialogPresenter instance) {
        injectDownloadFileDialogPresenter(instance);
    }

    @Override
    public void inject(CheckKeyPasswordDialogPresenter instance) {
        injectCheckKeyPasswordDialogPresenter(instance);
    }

    @Override
    public void inject(AboutPresenter instance) {
        injectAboutPresenter(instance);
    }

    @Override
    public void inject(AuthRequestPresenter instance) {
        injectAuthRequestPresenter(instance);
    }

    @Override
    public void inject(RestorePasswordPresenter instance) {
        injectRestorePasswordPresenter(instance);
    }

    @Override
    public void inject(SignInPresenter instance) {
        injectSignInPresenter(instance);
    }

    @Override
    public void inject(SignUpPresenter instance) {
        injectSignUpPresenter(instance);
    }

    @Override
    public void inject(EnvelopBufferRequestPresenter instance) {
        injectEnvelopBufferRequestPresenter(instance);
    }

    @Override
    public void inject(HistoryPresenter instance) {
        injectHistoryPresenter(instance);
    }

    @Override
    public void inject(HomePresenter instance) {
        injectHomePresenter(instance);
    }

    @Override
    public void inject(AddCloudKeyPresenter instance) {
        injectAddCloudKeyPresenter(instance);
    }

    @Override
    public void inject(AddKeyPresenter instance) {
        injectAddKeyPresenter(instance);
    }

    @Override
    public void inject(KeyFileCommonParametersPresenter instance) {
        injectKeyFileCommonParametersPresenter(instance);
    }

    /**
     * The seven file-import presenter overloads from here on all lead to helpers that set the same
     * four base-class members.
     */
    @Override
    public void inject(JksImportPresenter instance) {
        injectJksImportPresenter(instance);
    }

    @Override
    public void inject(SimpleKeyImportPresenter instance) {
        injectSimpleKeyImportPresenter(instance);
    }

    @Override
    public void inject(Key6DatImportPresenter instance) {
        injectKey6DatImportPresenter(instance);
    }

    @Override
    public void inject(PemImportPresenter instance) {
        injectPemImportPresenter(instance);
    }

    @Override
    public void inject(Pkcs12ImportPresenter instance) {
        injectPkcs12ImportPresenter(instance);
    }

    @Override
    public void inject(ZS2ImportPresenter instance) {
        injectZS2ImportPresenter(instance);
    }

    @Override
    public void inject(PgpFileImportPresenter instance) {
        injectPgpFileImportPresenter(instance);
    }

    @Override
    public void inject(GenerateKeyPresenter instance) {
        injectGenerateKeyPresenter(instance);
    }

    @Override
    public void inject(AddTokenKeyPresenter instance) {
        injectAddTokenKeyPresenter(instance);
    }

    @Override
    public void inject(KeyDetailsPresenter instance) {
        injectKeyDetailsPresenter(instance);
    }

    /**
     * Its helper passes the keys manager, not the general DataManager, into the presenter's
     * injectDataManager member.
     */
    @Override
    public void inject(KeysPresenter instance) {
        injectKeysPresenter(instance);
    }

    @Override
    public void inject(KeySelectorPresenter instance) {
        injectKeySelectorPresenter(instance);
    }

    @Override
    public void inject(CabinetPresenter instance) {
        injectCabinetPresenter(instance);
    }

    @Override
    public void inject(ProfilePresenter instance) {
        injectProfilePresenter(instance);
    }

    @Override
    public void inject(SelectTariffPresenter instance) {
        injectSelectTariffPresenter(instance);
    }

    @Override
    public void inject(SettingsPresenter instance) {
        injectSettingsPresenter(instance);
    }

    @Override
    public void inject(ChangePasswordPresenter instance) {
        injectChangePasswordPresenter(instance);
    }

    /**
     * PreferencesFragment is the one non-presenter UI class here. It receives both the general
     * data manager and the config manager.
     */
    @Override
    public void inject(PreferencesFragment instance) {
        injectPreferencesFragment(instance);
    }

    @Override
    public void inject(AppRequestHandlerPresenter instance) {
        injectAppRequestHandlerPresenter(instance);
    }

    @Override
    public void inject(SignBufferDataPresenter instance) {
        injectSignBufferDataPresenter(instance);
    }

    @Override
    public void inject(SignBufferRequestPresenter instance) {
        injectSignBufferRequestPresenter(instance);
    }

    @Override
    public void inject(SignFileRequestPresenter instance) {
        injectSignFileRequestPresenter(instance);
    }

    @Override
    public void inject(BufferSignatureDetailsPresenter instance) {
        injectBufferSignatureDetailsPresenter(instance);
    }

    @Override
    public void inject(FileSignatureDetailsPresenter instance) {
        injectFileSignatureDetailsPresenter(instance);
    }

    @Override
    public void inject(KeySignaturesPresenter instance) {
        injectKeySignaturesPresenter(instance);
    }

    @Override
    public void inject(DeveloperMenuPresenter instance) {
        injectDeveloperMenuPresenter(instance);
    }

    /**
     * Last inject overload. The splash presenter gets only the user data manager and Context.
     */
    @Override
    public void inject(SplashPresenter instance) {
        injectSplashPresenter(instance);
    }

    /**
     * Returns the memoized DataManager. The first call runs the module's provide method, and later
     * calls return that same object.
     */
    @Override
    public DataManager getDataManager() {
        return provideDataManagerProvider.get();
    }

    /**
     * Same object that injectDataManager, injectAuthDataManager and several presenters receive,
     * because they all read this memoized provider.
     */
    @Override
    public ProfileDataManager getProfileDataManager() {
        return provideProfileDataManagerProvider.get();
    }

    /**
     * Returns the single TariffsDataManager also injected into SelectTariffPresenter.
     */
    @Override
    public TariffsDataManager getTariffsDataManager() {
        return provideTariffsDataManagerProvider.get();
    }

    /**
     * Sets three members. Each get() here may be the first request for that type, in which case
     * the module creates it at this point.
     */
    private UKeyApplication injectUKeyApplication(UKeyApplication instance) {
        UKeyApplication_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
        UKeyApplication_MembersInjector.injectAuthDataManager(instance, provideAuthDataManagerProvider.get());
        UKeyApplication_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
        return instance;
    }

    /**
     * Builds a new PreferenceHelper per call from the cached Context. DataManager,
     * AuthTokenManager and UserDataManager therefore each get a distinct helper object, even if
     * all three are injected on the same component.
     */
    private PreferenceHelper createPreferenceHelper() {
        return new PreferenceHelper(provideApplicationContextProvider.get());
    }

    /**
     * The analytics tracker instance provided by provideAnalyticsTrackerProvider is built by the
     * data module. This helper only sets Context on whichever tracker is passed in.
     */
    private FirebaseAnalyticsTracker injectFirebaseAnalyticsTracker(FirebaseAnalyticsTracker instance) {
        FirebaseAnalyticsTracker_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Gives the CA provider manager the shared ApiService and the CA provider repository. Both are
     * cached per component.
     */
    private CAProviderDataManager injectCAProviderDataManager(CAProviderDataManager instance) {
        CAProviderDataManager_MembersInjector.injectApiService(instance, provideRemoteDataServiceProvider.get());
        CAProviderDataManager_MembersInjector.injectRepository(instance, provideCaProviderRepositoryProvider.get());
        return instance;
    }

    /**
     * Nine members. The preferences member gets a new PreferenceHelper from
     * createPreferenceHelper, while the other eight are the shared cached instances. The profile,
     * signatures, keys, requests and CA provider managers set here are the same objects the other
     * helpers and getters hand out.
     */
    private DataManager injectDataManager(DataManager instance) {
        DataManager_MembersInjector.injectPreferences(instance, createPreferenceHelper());
        DataManager_MembersInjector.injectApiService(instance, provideRemoteDataServiceProvider.get());
        DataManager_MembersInjector.injectDatabase(instance, provideLocalDatabaseProvider.get());
        DataManager_MembersInjector.injectProfileDataManager(instance, provideProfileDataManagerProvider.get());
        DataManager_MembersInjector.injectSignaturesDataManager(instance, provideSignaturesDataManagerProvider.get());
        DataManager_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        DataManager_MembersInjector.injectRequestsDataManager(instance, provideRequestsDataManagerProvider.get());
        DataManager_MembersInjector.injectCaProviderDataManager(instance, provideCaProviderDataManagerProvider.get());
        DataManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Links the profile manager to the shared ApiService, user repository and user data manager.
     */
    private ProfileDataManager injectProfileDataManager(ProfileDataManager instance) {
        ProfileDataManager_MembersInjector.injectApiService(instance, provideRemoteDataServiceProvider.get());
        ProfileDataManager_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
        ProfileDataManager_MembersInjector.injectUserDataManager(instance, provideUserDataManagerProvider.get());
        return instance;
    }

    /**
     * Requests manager members: ApiService, user data manager, request repository and Context, all
     * from memoized providers.
     */
    private RequestsDataManager injectRequestsDataManager(RequestsDataManager instance) {
        RequestsDataManager_MembersInjector.injectApiService(instance, provideRemoteDataServiceProvider.get());
        RequestsDataManager_MembersInjector.injectUserDataManager(instance, provideUserDataManagerProvider.get());
        RequestsDataManager_MembersInjector.injectRequestRepository(instance, provideRequestRepositoryProvider.get());
        RequestsDataManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Only ApiService and Context. getTariffsDataManager does not call this helper itself.
     */
    private TariffsDataManager injectTariffsDataManager(TariffsDataManager instance) {
        TariffsDataManager_MembersInjector.injectApiService(instance, provideRemoteDataServiceProvider.get());
        TariffsDataManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Five members, including the token manager and the profile and user data managers. Each is
     * the single shared instance for this component.
     */
    private AuthDataManager injectAuthDataManager(AuthDataManager instance) {
        AuthDataManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        AuthDataManager_MembersInjector.injectApiService(instance, provideRemoteDataServiceProvider.get());
        AuthDataManager_MembersInjector.injectTokenManager(instance, provideAuthTokenManagerProvider.get());
        AuthDataManager_MembersInjector.injectProfileDataManager(instance, provideProfileDataManagerProvider.get());
        AuthDataManager_MembersInjector.injectUserDataManager(instance, provideUserDataManagerProvider.get());
        return instance;
    }

    /**
     * The token manager receives its own PreferenceHelper rather than one shared with DataManager
     * or UserDataManager.
     */
    private AuthTokenManager injectAuthTokenManager(AuthTokenManager instance) {
        AuthTokenManager_MembersInjector.injectPreferenceHelper(instance, createPreferenceHelper());
        return instance;
    }

    /**
     * Like the token manager, this gets a new PreferenceHelper from createPreferenceHelper on
     * every call.
     */
    private UserDataManager injectUserDataManager(UserDataManager instance) {
        UserDataManager_MembersInjector.injectPreferenceHelper(instance, createPreferenceHelper());
        return instance;
    }

    /**
     * Sets only the Context on the notifications manager.
     */
    private NotificationsDataManager injectNotificationsDataManager(NotificationsDataManager instance) {
        NotificationsDataManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Only the ApiService is set on the cloud keys manager.
     */
    private CloudKeysDataManager injectCloudKeysDataManager(CloudKeysDataManager instance) {
        CloudKeysDataManager_MembersInjector.injectApiService(instance, provideRemoteDataServiceProvider.get());
        return instance;
    }

    /**
     * The key file manager's only member is the Context.
     */
    private KeyFileManager injectKeyFileManager(KeyFileManager instance) {
        KeyFileManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * The key generator manager gets the shared user data manager and nothing else.
     */
    private KeyGeneratorManager injectKeyGeneratorManager(KeyGeneratorManager instance) {
        KeyGeneratorManager_MembersInjector.injectUserDataManager(instance, provideUserDataManagerProvider.get());
        return instance;
    }

    /**
     * Seven members set through set-prefixed injector methods. Among them are the fingerprint
     * manager, which was built with Context, and the cloud keys manager, both cached per
     * component.
     */
    private KeysDataManager injectKeysDataManager(KeysDataManager instance) {
        KeysDataManager_MembersInjector.setApiService(instance, provideRemoteDataServiceProvider.get());
        KeysDataManager_MembersInjector.setUserDataManager(instance, provideUserDataManagerProvider.get());
        KeysDataManager_MembersInjector.setKeyRepository(instance, provideKeyRepositoryProvider.get());
        KeysDataManager_MembersInjector.setKeyFileManager(instance, provideKeyFileManagerProvider.get());
        KeysDataManager_MembersInjector.setFingerprintAccessDataManager(instance, provideFingerprintDataManagerProvider.get());
        KeysDataManager_MembersInjector.setContext(instance, provideApplicationContextProvider.get());
        KeysDataManager_MembersInjector.setCloudKeysDataManager(instance, provideCloudKeysDataManagerProvider.get());
        return instance;
    }

    /**
     * Signature manager members: ApiService, user data manager, signature repository and Context.
     */
    private SignaturesDataManager injectSignaturesDataManager(SignaturesDataManager instance) {
        SignaturesDataManager_MembersInjector.injectApiService(instance, provideRemoteDataServiceProvider.get());
        SignaturesDataManager_MembersInjector.injectUserDataManager(instance, provideUserDataManagerProvider.get());
        SignaturesDataManager_MembersInjector.injectSignatureRepository(instance, provideSignRepositoryProvider.get());
        SignaturesDataManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Sets Context on the given database object. The repositories below receive the memoized
     * database, not whatever object is passed here.
     */
    private RealmDatabase injectRealmDatabase(RealmDatabase instance) {
        RealmDatabase_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Each of the six repository helpers from here on sets the same cached RealmDatabase, so all
     * repositories in one component share it.
     */
    private CAProviderRepositoryRealm injectCAProviderRepositoryRealm(CAProviderRepositoryRealm instance) {
        CAProviderRepositoryRealm_MembersInjector.injectRealmDatabase(instance, provideRealmDatabaseProvider.get());
        return instance;
    }

    private KeyRepositoryRealm injectKeyRepositoryRealm(KeyRepositoryRealm instance) {
        KeyRepositoryRealm_MembersInjector.injectRealmDatabase(instance, provideRealmDatabaseProvider.get());
        return instance;
    }

    private RealmLocalDatabase injectRealmLocalDatabase(RealmLocalDatabase instance) {
        RealmLocalDatabase_MembersInjector.injectRealmDatabase(instance, provideRealmDatabaseProvider.get());
        return instance;
    }

    private RequestRepositoryRealm injectRequestRepositoryRealm(RequestRepositoryRealm instance) {
        RequestRepositoryRealm_MembersInjector.injectRealmDatabase(instance, provideRealmDatabaseProvider.get());
        return instance;
    }

    private SignatureRepositoryRealm injectSignatureRepositoryRealm(SignatureRepositoryRealm instance) {
        SignatureRepositoryRealm_MembersInjector.injectRealmDatabase(instance, provideRealmDatabaseProvider.get());
        return instance;
    }

    private UserRepositoryRealm injectUserRepositoryRealm(UserRepositoryRealm instance) {
        UserRepositoryRealm_MembersInjector.injectRealmDatabase(instance, provideRealmDatabaseProvider.get());
        return instance;
    }

    /**
     * The notification action service gets the shared requests manager and RxBus.
     */
    private NotificationActionService injectNotificationActionService(NotificationActionService instance) {
        NotificationActionService_MembersInjector.injectRequestsDataManager(instance, provideRequestsDataManagerProvider.get());
        NotificationActionService_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
        return instance;
    }

    /**
     * Receives the same RxBus as the application and the other services, since that provider is
     * memoized.
     */
    private UKeyFirebaseMessagingService injectUKeyFirebaseMessagingService(UKeyFirebaseMessagingService instance) {
        UKeyFirebaseMessagingService_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
        UKeyFirebaseMessagingService_MembersInjector.injectNotificationsDataManager(instance, provideNotificationsDataManagerProvider.get());
        UKeyFirebaseMessagingService_MembersInjector.injectUserDataManager(instance, provideUserDataManagerProvider.get());
        return instance;
    }

    /**
     * The API service implementation gets RxBus, Context and the shared token manager, which holds
     * its own PreferenceHelper.
     */
    private UKeyApiService injectUKeyApiService(UKeyApiService instance) {
        UKeyApiService_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
        UKeyApiService_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        UKeyApiService_MembersInjector.injectAuthTokenManager(instance, provideAuthTokenManagerProvider.get());
        return instance;
    }

    /**
     * Three members. The sync manager's first get() here triggers its creation with Context and
     * ApiService if nothing asked for it earlier.
     */
    private CryptoSyncService injectCryptoSyncService(CryptoSyncService instance) {
        CryptoSyncService_MembersInjector.injectSyncDataManager(instance, provideSyncDataManagerProvider.get());
        CryptoSyncService_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        CryptoSyncService_MembersInjector.injectNotificationsDataManager(instance, provideNotificationsDataManagerProvider.get());
        return instance;
    }

    /**
     * The download dialog gets the downloads manager, which was built with Context, together with
     * the token manager and Context.
     */
    private DownloadFileDialogPresenter injectDownloadFileDialogPresenter(DownloadFileDialogPresenter instance) {
        DownloadFileDialogPresenter_MembersInjector.injectDownloadsDataManager(instance, provideDownloadsDataManagerProvider.get());
        DownloadFileDialogPresenter_MembersInjector.injectAuthTokenManager(instance, provideAuthTokenManagerProvider.get());
        DownloadFileDialogPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Four members: Context plus the cloud keys, CA provider and keys managers.
     */
    private CheckKeyPasswordDialogPresenter injectCheckKeyPasswordDialogPresenter(CheckKeyPasswordDialogPresenter instance) {
        CheckKeyPasswordDialogPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        CheckKeyPasswordDialogPresenter_MembersInjector.injectCloudKeysDataManager(instance, provideCloudKeysDataManagerProvider.get());
        CheckKeyPasswordDialogPresenter_MembersInjector.injectCAProviderDataManager(instance, provideCaProviderDataManagerProvider.get());
        CheckKeyPasswordDialogPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        return instance;
    }

    /**
     * The About screen reads the general DataManager and Context.
     */
    private AboutPresenter injectAboutPresenter(AboutPresenter instance) {
        AboutPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        AboutPresenter_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
        return instance;
    }

    /**
     * Two members: the auth manager and Context.
     */
    private AuthRequestPresenter injectAuthRequestPresenter(AuthRequestPresenter instance) {
        AuthRequestPresenter_MembersInjector.injectAuthDataManager(instance, provideAuthDataManagerProvider.get());
        AuthRequestPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Adds the analytics tracker to the auth manager and Context.
     */
    private RestorePasswordPresenter injectRestorePasswordPresenter(RestorePasswordPresenter instance) {
        RestorePasswordPresenter_MembersInjector.injectAuthDataManager(instance, provideAuthDataManagerProvider.get());
        RestorePasswordPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        RestorePasswordPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        return instance;
    }

    /**
     * Sign-in also receives the user data manager, unlike the other auth presenters.
     */
    private SignInPresenter injectSignInPresenter(SignInPresenter instance) {
        SignInPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        SignInPresenter_MembersInjector.injectAuthDataManager(instance, provideAuthDataManagerProvider.get());
        SignInPresenter_MembersInjector.injectUserDataManager(instance, provideUserDataManagerProvider.get());
        SignInPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        return instance;
    }

    /**
     * Same three members as password restore, in a different order.
     */
    private SignUpPresenter injectSignUpPresenter(SignUpPresenter instance) {
        SignUpPresenter_MembersInjector.injectAuthDataManager(instance, provideAuthDataManagerProvider.get());
        SignUpPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        SignUpPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        return instance;
    }

    /**
     * The envelope request presenter combines the requests and signatures managers with Context.
     */
    private EnvelopBufferRequestPresenter injectEnvelopBufferRequestPresenter(EnvelopBufferRequestPresenter instance) {
        EnvelopBufferRequestPresenter_MembersInjector.injectRequestsDataManager(instance, provideRequestsDataManagerProvider.get());
        EnvelopBufferRequestPresenter_MembersInjector.injectSignaturesDataManager(instance, provideSignaturesDataManagerProvider.get());
        EnvelopBufferRequestPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * History reads signatures and profile data only.
     */
    private HistoryPresenter injectHistoryPresenter(HistoryPresenter instance) {
        HistoryPresenter_MembersInjector.injectSignaturesDataManager(instance, provideSignaturesDataManagerProvider.get());
        HistoryPresenter_MembersInjector.injectProfileDataManager(instance, provideProfileDataManagerProvider.get());
        return instance;
    }

    /**
     * Four members, including RxBus, so the home screen shares the bus object with the application
     * and services.
     */
    private HomePresenter injectHomePresenter(HomePresenter instance) {
        HomePresenter_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
        HomePresenter_MembersInjector.injectRequestsDataManager(instance, provideRequestsDataManagerProvider.get());
        HomePresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        HomePresenter_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
        return instance;
    }

    /**
     * Five members, including the fingerprint and cloud keys managers.
     */
    private AddCloudKeyPresenter injectAddCloudKeyPresenter(AddCloudKeyPresenter instance) {
        AddCloudKeyPresenter_MembersInjector.injectFingerprintAccessDataManager(instance, provideFingerprintDataManagerProvider.get());
        AddCloudKeyPresenter_MembersInjector.injectCloudKeysDataManager(instance, provideCloudKeysDataManagerProvider.get());
        AddCloudKeyPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        AddCloudKeyPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        AddCloudKeyPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        return instance;
    }

    /**
     * Only the config manager, which was built once with its own PreferenceHelper.
     */
    private AddKeyPresenter injectAddKeyPresenter(AddKeyPresenter instance) {
        AddKeyPresenter_MembersInjector.injectConfigDataManager(instance, provideConfigDataManagerProvider.get());
        return instance;
    }

    /**
     * Only the fingerprint manager is set.
     */
    private KeyFileCommonParametersPresenter injectKeyFileCommonParametersPresenter(KeyFileCommonParametersPresenter instance) {
        KeyFileCommonParametersPresenter_MembersInjector.injectFingerprintAccessDataManager(instance, provideFingerprintDataManagerProvider.get());
        return instance;
    }

    /**
     * Sets the four members declared on the import base class through
     * BaseFileKeyImportPresenter_MembersInjector. Nothing specific to JKS is set.
     */
    private JksImportPresenter injectJksImportPresenter(JksImportPresenter instance) {
        BaseFileKeyImportPresenter_MembersInjector.injectCaProviderDataManager(instance, provideCaProviderDataManagerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        return instance;
    }

    /**
     * Identical to the JKS helper: the same four base-class members with the same cached objects.
     */
    private SimpleKeyImportPresenter injectSimpleKeyImportPresenter(SimpleKeyImportPresenter instance) {
        BaseFileKeyImportPresenter_MembersInjector.injectCaProviderDataManager(instance, provideCaProviderDataManagerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        return instance;
    }

    /**
     * Same four base-class members as the other file-import helpers.
     */
    private Key6DatImportPresenter injectKey6DatImportPresenter(Key6DatImportPresenter instance) {
        BaseFileKeyImportPresenter_MembersInjector.injectCaProviderDataManager(instance, provideCaProviderDataManagerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        return instance;
    }

    /**
     * Same base-class injection as the other file-import helpers.
     */
    private PemImportPresenter injectPemImportPresenter(PemImportPresenter instance) {
        BaseFileKeyImportPresenter_MembersInjector.injectCaProviderDataManager(instance, provideCaProviderDataManagerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        return instance;
    }

    /**
     * Same four base-class members again, with nothing specific to PKCS#12.
     */
    private Pkcs12ImportPresenter injectPkcs12ImportPresenter(Pkcs12ImportPresenter instance) {
        BaseFileKeyImportPresenter_MembersInjector.injectCaProviderDataManager(instance, provideCaProviderDataManagerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        return instance;
    }

    /**
     * Same four base-class members as the other import helpers.
     */
    private ZS2ImportPresenter injectZS2ImportPresenter(ZS2ImportPresenter instance) {
        BaseFileKeyImportPresenter_MembersInjector.injectCaProviderDataManager(instance, provideCaProviderDataManagerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        return instance;
    }

    /**
     * The last of the seven file-import helpers, setting the same four members.
     */
    private PgpFileImportPresenter injectPgpFileImportPresenter(PgpFileImportPresenter instance) {
        BaseFileKeyImportPresenter_MembersInjector.injectCaProviderDataManager(instance, provideCaProviderDataManagerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        BaseFileKeyImportPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        return instance;
    }

    /**
     * Six members, the most of any presenter here, including the key generator manager from
     * CryptoModule.
     */
    private GenerateKeyPresenter injectGenerateKeyPresenter(GenerateKeyPresenter instance) {
        GenerateKeyPresenter_MembersInjector.injectKeyGeneratorManager(instance, provideKeyGeneratorManagerProvider.get());
        GenerateKeyPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        GenerateKeyPresenter_MembersInjector.injectProfileDataManager(instance, provideProfileDataManagerProvider.get());
        GenerateKeyPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        GenerateKeyPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        GenerateKeyPresenter_MembersInjector.injectFingerprintAccessDataManager(instance, provideFingerprintDataManagerProvider.get());
        return instance;
    }

    /**
     * Five members, including the CA provider and fingerprint managers.
     */
    private AddTokenKeyPresenter injectAddTokenKeyPresenter(AddTokenKeyPresenter instance) {
        AddTokenKeyPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        AddTokenKeyPresenter_MembersInjector.injectCaProviderDataManager(instance, provideCaProviderDataManagerProvider.get());
        AddTokenKeyPresenter_MembersInjector.injectFingerprintAccessDataManager(instance, provideFingerprintDataManagerProvider.get());
        AddTokenKeyPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        AddTokenKeyPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        return instance;
    }

    /**
     * Four members spanning signatures, auth, keys and fingerprint access.
     */
    private KeyDetailsPresenter injectKeyDetailsPresenter(KeyDetailsPresenter instance) {
        KeyDetailsPresenter_MembersInjector.injectSignaturesDataManager(instance, provideSignaturesDataManagerProvider.get());
        KeyDetailsPresenter_MembersInjector.injectAuthDataManager(instance, provideAuthDataManagerProvider.get());
        KeyDetailsPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        KeyDetailsPresenter_MembersInjector.injectFingerprintAccessDataManager(instance, provideFingerprintDataManagerProvider.get());
        return instance;
    }

    /**
     * The member named injectDataManager receives the KeysDataManager, not the general DataManager
     * returned by getDataManager.
     */
    private KeysPresenter injectKeysPresenter(KeysPresenter instance) {
        KeysPresenter_MembersInjector.injectDataManager(instance, provideKeysDataManagerProvider.get());
        return instance;
    }

    /**
     * Members are set in the listed order.
     */
    private KeySelectorPresenter injectKeySelectorPresenter(KeySelectorPresenter instance) {
        KeySelectorPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        KeySelectorPresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        KeySelectorPresenter_MembersInjector.injectFingerprintAccessDataManager(instance, provideFingerprintDataManagerProvider.get());
        KeySelectorPresenter_MembersInjector.injectCloudKeysDataManager(instance, provideCloudKeysDataManagerProvider.get());
        KeySelectorPresenter_MembersInjector.injectCaProviderDataManager(instance, provideCaProviderDataManagerProvider.get());
        return instance;
    }

    /**
     * Context, profile manager and the memoized config manager.
     */
    private CabinetPresenter injectCabinetPresenter(CabinetPresenter instance) {
        CabinetPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        CabinetPresenter_MembersInjector.injectProfileDataManager(instance, provideProfileDataManagerProvider.get());
        CabinetPresenter_MembersInjector.injectConfigDataManager(instance, provideConfigDataManagerProvider.get());
        return instance;
    }

    /**
     * Six members. Every manager set here is the same instance other presenters receive.
     */
    private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
        ProfilePresenter_MembersInjector.injectSignaturesDataManager(instance, provideSignaturesDataManagerProvider.get());
        ProfilePresenter_MembersInjector.injectRequestsDataManager(instance, provideRequestsDataManagerProvider.get());
        ProfilePresenter_MembersInjector.injectKeysDataManager(instance, provideKeysDataManagerProvider.get());
        ProfilePresenter_MembersInjector.injectAuthDataManager(instance, provideAuthDataManagerProvider.get());
        ProfilePresenter_MembersInjector.injectProfileDataManager(instance, provideProfileDataManagerProvider.get());
        ProfilePresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Tariffs and profile managers only.
     */
    private SelectTariffPresenter injectSelectTariffPresenter(SelectTariffPresenter instance) {
        SelectTariffPresenter_MembersInjector.injectTariffsDataManager(instance, provideTariffsDataManagerProvider.get());
        SelectTariffPresenter_MembersInjector.injectProfileDataManager(instance, provideProfileDataManagerProvider.get());
        return instance;
    }

    /**
     * Only the general DataManager is set.
     */
    private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
        SettingsPresenter_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
        return instance;
    }

    /**
     * Only the auth manager is set.
     */
    private ChangePasswordPresenter injectChangePasswordPresenter(ChangePasswordPresenter instance) {
        ChangePasswordPresenter_MembersInjector.injectAuthDataManager(instance, provideAuthDataManagerProvider.get());
        return instance;
    }

    /**
     * Gets both the general DataManager and the config manager.
     */
    private PreferencesFragment injectPreferencesFragment(PreferencesFragment instance) {
        PreferencesFragment_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
        PreferencesFragment_MembersInjector.injectConfigDataManager(instance, provideConfigDataManagerProvider.get());
        return instance;
    }

    /**
     * Requests and auth managers only.
     */
    private AppRequestHandlerPresenter injectAppRequestHandlerPresenter(AppRequestHandlerPresenter instance) {
        AppRequestHandlerPresenter_MembersInjector.injectRequestsDataManager(instance, provideRequestsDataManagerProvider.get());
        AppRequestHandlerPresenter_MembersInjector.injectAuthDataManager(instance, provideAuthDataManagerProvider.get());
        return instance;
    }

    /**
     * Signatures manager, analytics tracker and Context.
     */
    private SignBufferDataPresenter injectSignBufferDataPresenter(SignBufferDataPresenter instance) {
        SignBufferDataPresenter_MembersInjector.injectSignaturesDataManager(instance, provideSignaturesDataManagerProvider.get());
        SignBufferDataPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        SignBufferDataPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Adds the requests manager to the buffer-signing members.
     */
    private SignBufferRequestPresenter injectSignBufferRequestPresenter(SignBufferRequestPresenter instance) {
        SignBufferRequestPresenter_MembersInjector.injectSignaturesDataManager(instance, provideSignaturesDataManagerProvider.get());
        SignBufferRequestPresenter_MembersInjector.injectRequestsDataManager(instance, provideRequestsDataManagerProvider.get());
        SignBufferRequestPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        SignBufferRequestPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Same four kinds of member as the buffer request presenter, set in a different order.
     */
    private SignFileRequestPresenter injectSignFileRequestPresenter(SignFileRequestPresenter instance) {
        SignFileRequestPresenter_MembersInjector.injectRequestsDataManager(instance, provideRequestsDataManagerProvider.get());
        SignFileRequestPresenter_MembersInjector.injectSignaturesDataManager(instance, provideSignaturesDataManagerProvider.get());
        SignFileRequestPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        SignFileRequestPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        return instance;
    }

    /**
     * Buffer and file signature detail presenters receive the same three members.
     */
    private BufferSignatureDetailsPresenter injectBufferSignatureDetailsPresenter(BufferSignatureDetailsPresenter instance) {
        BufferSignatureDetailsPresenter_MembersInjector.injectSignaturesDataManager(instance, provideSignaturesDataManagerProvider.get());
        BufferSignatureDetailsPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        BufferSignatureDetailsPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        return instance;
    }

    /**
     * Signatures manager, Context and analytics tracker.
     */
    private FileSignatureDetailsPresenter injectFileSignatureDetailsPresenter(FileSignatureDetailsPresenter instance) {
        FileSignatureDetailsPresenter_MembersInjector.injectSignaturesDataManager(instance, provideSignaturesDataManagerProvider.get());
        FileSignatureDetailsPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        FileSignatureDetailsPresenter_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
        return instance;
    }

    /**
     * Signatures and profile managers.
     */
    private KeySignaturesPresenter injectKeySignaturesPresenter(KeySignaturesPresenter instance) {
        KeySignaturesPresenter_MembersInjector.injectSignaturesDataManager(instance, provideSignaturesDataManagerProvider.get());
        KeySignaturesPresenter_MembersInjector.injectProfileDataManager(instance, provideProfileDataManagerProvider.get());
        return instance;
    }

    /**
     * Gets the same memoized RealmDatabase that every Realm repository holds.
     */
    private DeveloperMenuPresenter injectDeveloperMenuPresenter(DeveloperMenuPresenter instance) {
        DeveloperMenuPresenter_MembersInjector.injectRealmDatabase(instance, provideRealmDatabaseProvider.get());
        return instance;
    }

    /**
     * Last helper: the user data manager and Context.
     */
    private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
        SplashPresenter_MembersInjector.injectUserDataManager(instance, provideUserDataManagerProvider.get());
        SplashPresenter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Collects modules before construction. Only androidModule has a setter; the data and crypto
     * modules are left to build.
     */
    public static final class Builder {
        private AndroidModule androidModule;
        private DataModule dataModule;
        private CryptoModule cryptoModule;

        private Builder() {
        }

        /**
         * Checks androidModule, then fills any missing module and constructs the component. For
         * example, builder().build() with no androidModule throws IllegalStateException, with
         * AndroidModule's canonical name followed by " must be set" as the message. Setting
         * androidModule and nothing else yields a component backed by new default DataModule and
         * CryptoModule instances.
         */
        public AppComponent build() {
            // AndroidModule has no default here, since it is the one module that must be supplied
            // from outside.
            if (androidModule == null) {
                throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
            }
            // There is no setter for dataModule, so this branch always runs on the first build.
            if (dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (cryptoModule == null) {
                this.cryptoModule = new CryptoModule();
            }
            // Calling build again on the same builder reuses the stored modules but creates a
            // separate component with its own cached instances.
            return new DaggerAppComponent(this);
        }

        /**
         * Rejects null immediately through checkNotNull instead of waiting for build. A second
         * call replaces the stored module, and the builder is returned for chaining.
         */
        public Builder androidModule(AndroidModule androidModule) {
            this.androidModule = Preconditions.checkNotNull(androidModule);
            return this;
        }
    }
}
