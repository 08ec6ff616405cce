/*
 * Declares the interface through which the app's classes receive their dependencies after they
 * have been constructed. Its one-argument void inject overloads cover the application object, data
 * managers, Realm database and repository classes, API, analytics and messaging services, and UI
 * presenters. Three getters hand DataManager, ProfileDataManager and TariffsDataManager to the
 * caller directly. The modules in this package build most of these objects with no-argument
 * constructors, for example new DataManager() in DataModule, so the matching inject overload, not
 * the constructor, is where such an object can be given its collaborators.
 */
package com.dorvilio.ukey.configuration.injection;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.analytics.firebase.FirebaseAnalyticsTracker;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.DataManager;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.TariffsDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.datamanagers.common.NotificationsDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeyFileManager;
import com.dorvilio.ukey.data.datamanagers.key.KeyGeneratorManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.data.local.database.repository.CAProviderRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.KeyRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.RealmLocalDatabase;
import com.dorvilio.ukey.data.local.database.repository.RequestRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.SignatureRepositoryRealm;
import com.dorvilio.ukey.data.local.database.repository.UserRepositoryRealm;
import com.dorvilio.ukey.data.notifications.NotificationActionService;
import com.dorvilio.ukey.data.notifications.UKeyFirebaseMessagingService;
import com.dorvilio.ukey.data.remote.api.UKeyApiService;
import com.dorvilio.ukey.services.CryptoSyncService;
import com.dorvilio.ukey.ui.dialogs.download.DownloadFileDialogPresenter;
import com.dorvilio.ukey.ui.dialogs.key.checkpassword.CheckKeyPasswordDialogPresenter;
import com.dorvilio.ukey.ui.screens.about.AboutPresenter;
import com.dorvilio.ukey.ui.screens.authorization.request.AuthRequestPresenter;
import com.dorvilio.ukey.ui.screens.authorization.restore.RestorePasswordPresenter;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInPresenter;
import com.dorvilio.ukey.ui.screens.authorization.signup.SignUpPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.envelop.buffer.request.EnvelopBufferRequestPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.history.HistoryPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.home.HomePresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.cloud.AddCloudKeyPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.AddKeyPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.common.KeyFileCommonParametersPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.multikeys.jks.JksImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.key.SimpleKeyImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.key6dat.Key6DatImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.pem.PemImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.pkcs12.Pkcs12ImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.zs2.ZS2ImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.pgp.PgpFileImportPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.generate.GenerateKeyPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.token.AddTokenKeyPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.details.KeyDetailsPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.keys.KeysPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.KeySelectorPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.profile.ProfilePresenter;
import com.dorvilio.ukey.ui.screens.cabinet.profile.tariff.SelectTariffPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.settings.SettingsPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.settings.changepassword.ChangePasswordPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.settings.preferences.PreferencesFragment;
import com.dorvilio.ukey.ui.screens.cabinet.sign.apprequest.AppRequestHandlerPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual.SignBufferDataPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignBufferRequestPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.sign.file.request.SignFileRequestPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.file.FileSignatureDetailsPresenter;
import com.dorvilio.ukey.ui.screens.cabinet.signature.keysignatures.KeySignaturesPresenter;
import com.dorvilio.ukey.ui.screens.developermenu.DeveloperMenuPresenter;
import com.dorvilio.ukey.ui.screens.splash.SplashPresenter;

/**
 * Every overload is named inject, so Java picks one by the argument's declared compile-time type.
 * Passing a subclass of a listed type binds to the parent's overload, and a type unrelated to all
 * of them fails to compile, so a new class that needs injection needs its own overload here.
 */
public interface AppComponent {

    /**
     * UKeyApplication is also what AndroidModule's constructor takes and what that module hands
     * out as the Context.
     */
    void inject(UKeyApplication uKeyApplication);

    /**
     * DataModule builds this manager with no arguments. The same holds for each manager overload
     * down to SignaturesDataManager except CryptoSyncService: NotificationsDataManager comes from
     * AndroidModule, and the key file and key generator managers come from CryptoModule.
     */
    void inject(CAProviderDataManager caProviderDataManager);

    /**
     * None of AndroidModule, CryptoModule or DataModule constructs CryptoSyncService, so the
     * instance passed here comes from outside them.
     */
    void inject(CryptoSyncService cryptoSyncService);

    void inject(DataManager dataManager);

    void inject(ProfileDataManager profileDataManager);

    void inject(RequestsDataManager requestsDataManager);

    void inject(TariffsDataManager tariffsDataManager);

    void inject(AuthDataManager authDataManager);

    void inject(AuthTokenManager authTokenManager);

    void inject(UserDataManager userDataManager);

    void inject(NotificationsDataManager notificationsDataManager);

    void inject(CloudKeysDataManager cloudKeysDataManager);

    void inject(KeyFileManager keyFileManager);

    void inject(KeyGeneratorManager keyGeneratorManager);

    void inject(KeysDataManager keysDataManager);

    void inject(SignaturesDataManager signaturesDataManager);

    /**
     * RealmDatabase and RealmLocalDatabase are separate classes, each built by its own DataModule
     * method. The second is returned there only as LocalDatabase, so a caller needs the concrete
     * RealmLocalDatabase reference to reach its overload.
     */
    void inject(RealmDatabase localDatabase);

    /**
     * The five repository overloads take the concrete Realm classes, while DataModule returns them
     * under their repository interfaces, such as KeyRepository for KeyRepositoryRealm. An
     * interface-typed reference matches none of these overloads without a cast.
     */
    void inject(CAProviderRepositoryRealm caProviderRepositoryRealm);

    void inject(KeyRepositoryRealm keyRepositoryRealm);

    void inject(RealmLocalDatabase realmLocalDatabase);

    void inject(RequestRepositoryRealm requestRepositoryRealm);

    void inject(SignatureRepositoryRealm signatureRepositoryRealm);

    void inject(UserRepositoryRealm userRepositoryRealm);

    void inject(NotificationActionService notificationActionService);

    void inject(UKeyFirebaseMessagingService uKeyFirebaseMessagingService);

    /**
     * DataModule.createApiService builds a UKeyApiService but returns it as ApiService, so this
     * overload needs the concrete type at the call site.
     */
    void inject(UKeyApiService uKeyApiService);

    /**
     * Same pattern as the API service: DataModule.createAnalyticsTracker returns a
     * FirebaseAnalyticsTracker typed as AnalyticsTracker.
     */
    void inject(FirebaseAnalyticsTracker firebaseAnalyticsTracker);

    /**
     * The remaining overloads serve the UI layer: dialog presenters first, then screen presenters
     * grouped by package, plus PreferencesFragment.
     */
    void inject(DownloadFileDialogPresenter downloadFileDialogPresenter);

    void inject(CheckKeyPasswordDialogPresenter checkKeyPasswordDialogPresenter);

    void inject(AboutPresenter aboutPresenter);

    void inject(AuthRequestPresenter authRequestPresenter);

    void inject(RestorePasswordPresenter restorePasswordPresenter);

    void inject(SignInPresenter signInPresenter);

    void inject(SignUpPresenter signUpPresenter);

    void inject(EnvelopBufferRequestPresenter envelopBufferRequestPresenter);

    void inject(HistoryPresenter historyPresenter);

    void inject(HomePresenter homePresenter);

    void inject(AddCloudKeyPresenter addCloudKeyPresenter);

    void inject(AddKeyPresenter addKeyPresenter);

    void inject(KeyFileCommonParametersPresenter keyFileCommonParametersPresenter);

    void inject(JksImportPresenter jksImportPresenter);

    void inject(SimpleKeyImportPresenter simpleKeyImportPresenter);

    void inject(Key6DatImportPresenter key6DatImportPresenter);

    void inject(PemImportPresenter pemImportPresenter);

    void inject(Pkcs12ImportPresenter pkcs12ImportPresenter);

    /**
     * The parameter is spelled like its type. Java allows this, and inside an implementation the
     * simple name means the parameter, which obscures the class name.
     */
    void inject(ZS2ImportPresenter ZS2ImportPresenter);

    void inject(PgpFileImportPresenter pgpFileImportPresenter);

    void inject(GenerateKeyPresenter generateKeyPresenter);

    void inject(AddTokenKeyPresenter addTokenKeyPresenter);

    void inject(KeyDetailsPresenter keyDetailsPresenter);

    void inject(KeysPresenter keysPresenter);

    void inject(KeySelectorPresenter keySelectorPresenter);

    void inject(CabinetPresenter cabinetPresenter);

    void inject(ProfilePresenter profilePresenter);

    void inject(SelectTariffPresenter selectTariffPresenter);

    void inject(SettingsPresenter settingsPresenter);

    void inject(ChangePasswordPresenter changePasswordPresenter);

    /**
     * PreferencesFragment is the only UI class here that is not a presenter, so the fragment
     * itself is the injection target.
     */
    void inject(PreferencesFragment preferencesFragment);

    void inject(AppRequestHandlerPresenter appRequestHandlerPresenter);

    void inject(SignBufferDataPresenter signBufferDataPresenter);

    void inject(SignBufferRequestPresenter signBufferRequestPresenter);

    void inject(SignFileRequestPresenter signFileRequestPresenter);

    void inject(BufferSignatureDetailsPresenter bufferSignatureDetailsPresenter);

    void inject(FileSignatureDetailsPresenter fileSignatureDetailsPresenter);

    void inject(KeySignaturesPresenter keySignaturesPresenter);

    void inject(DeveloperMenuPresenter developerMenuPresenter);

    void inject(SplashPresenter splashPresenter);

    /**
     * Scoped instances handed out to the member injectors that take them from the component.
     */
    DataManager getDataManager();

    /**
     * Returns the manager to the caller instead of filling a target.
     * DataModule.createProfileDataManager builds a new object on each call, so whether repeated
     * calls here share one instance is decided by the component, not by that method.
     */
    ProfileDataManager getProfileDataManager();

    /**
     * The last direct getter. TariffsDataManager also has its own inject overload, so both routes
     * exist for it.
     */
    TariffsDataManager getTariffsDataManager();
}
