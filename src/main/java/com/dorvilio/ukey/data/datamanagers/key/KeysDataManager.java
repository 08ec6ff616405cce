/*
 * Manages the current user's keys by keeping the backend (ApiService) and the local KeyRepository
 * in step, scoping most queries by the user id from UserDataManager. File, token and cloud imports
 * each build a FullKeyModel, create it remotely, convert it to a Key and save it locally. When
 * asked, an import also stores the key password encrypted under the fingerprint-guarded
 * "keys_crypto_key" alias. Reads usually emit the local copy first and the synced remote result
 * after it. Work runs when the returned RxJava sources are subscribed, but key ids and user ids
 * are read when each method is called.
 */
package com.dorvilio.ukey.data.datamanagers.key;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.key.KeyCategory;
import com.dorvilio.ukey.constants.enums.key.KeyModelStatus;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.IITCryptoProvider;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.key.token.IITTokenCryptoKey;
import com.dorvilio.ukey.cryptolib.lib.Crypto;
import com.dorvilio.ukey.cryptolib.lib.importer.params.CmpParams;
import com.dorvilio.ukey.cryptolib.lib.key.TokenCryptoKey;
import com.dorvilio.ukey.cryptolib.rx.importer.RxKeyImporter;
import com.dorvilio.ukey.cryptolib.rx.key.RxCryptoKey;
import com.dorvilio.ukey.cryptolib.rx.key.RxFileCryptoKey;
import com.dorvilio.ukey.cryptolib.rx.key.RxTokenCryptoKey;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;
import com.dorvilio.ukey.data.local.repository.KeyRepository;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.KeyDevice;
import com.dorvilio.ukey.data.model.key.KeySecurityData;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.data.model.key.cloud.RemoteKeyAuthData;
import com.dorvilio.ukey.data.model.key.cloud.RemoteKeyProvider;
import com.dorvilio.ukey.data.model.key.full.FullKeyModel;
import com.dorvilio.ukey.data.model.key.full.RemoteKeyData;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.exception.CloudKeyNotExistException;
import com.dorvilio.ukey.util.DeviceUtil;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.helpers.CertificatesHelper;
import com.dorvilio.ukey.util.observers.base.BaseCompletableObserver;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.InvalidKeyException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class KeysDataManager {

    @Inject Context context;
    @Inject UserDataManager userDataManager;
    @Inject FingerprintAccessDataManager fingerprintAccessDataManager;
    @Inject CloudKeysDataManager cloudKeysDataManager;
    @Inject KeyFileManager keyFileManager;
    @Inject KeyRepository keyRepository;
    @Inject ApiService apiService;


    public KeysDataManager() {
        UKeyApplication.getComponent().inject(this);
    }

    //region Accessible

    public Observable<Long> countKeys(final boolean clouds) {
        // The clouds flag goes to the repository unchanged, and the user id is read now, not on
        // subscription.
        return keyRepository.countKeys(userDataManager.getUserId(), clouds).toObservable();
    }

    public Observable<Key> fetchKey(final String keyId) {
        // startWith subscribes to the local lookup first, and onErrorResumeNext turns a failing
        // local lookup into an empty stream so the remote fetch still runs. The remote key is
        // saved locally before it is emitted, and distinct drops it when Key.equals matches the
        // local copy already emitted.
        return apiService.getKey(keyId, userDataManager.getUserId())
                // Fetch the key and save it locally
                .flatMap(key -> keyRepository.saveKey(key).toSingle(() -> key))
                .toObservable()
                // local copy of the key
                .startWith(loadKeysForUser(keyId).onErrorResumeNext(Observable.empty()))
                .distinct();
    }

    public Completable deleteKey(final Key key) {
        // The remote delete comes first, and if it fails nothing local changes. A failing key file
        // delete is ignored. The passed Key object itself is set to DELETED and saved, so the
        // local row stays in the repository with that status instead of being removed.
        return apiService.deleteKey(key.getKeyId())
                .andThen(keyFileManager.deleteKeyFile(key).onErrorComplete())   // delete the key file associated with this key
                .andThen(
                    Completable.fromAction(() -> key.setKeyStatus(KeyModelStatus.DELETED))   // change key status
                )
                .andThen(keyRepository.saveKey(key)); // update or insert the key to the database
    }

    public Completable updateKey(final Key key) {
        // The local copy is written only after the remote update completes, so a remote failure
        // leaves local data untouched.
        return apiService.updateKey(key)
                .andThen(keyRepository.saveKey(key));
    }

    public Completable deleteCryptoKey(final String keyId) {
        // Touches only the local repository; the backend is not called.
        return keyRepository.deleteKey(keyId);
    }

    public Completable deleteAllKeys() {
        // Removes only the rows owned by the user id read at call time.
        return keyRepository.removeKeysByOwner(userDataManager.getUserId());
    }

    public Completable deleteAllKeySecurity() {
        // Also started from getFingerprintCryptoObject when the fingerprint crypto key is reported
        // invalid.
        return keyRepository.clearKeys();
    }


    public Observable<List<Key>> loadAllKeys() {
        // Emits the local non-cloud list first. After syncKeys has saved the remote list, it
        // queries the local repository again and emits that result, so the second list is filtered
        // like the first rather than being the raw remote response. distinct suppresses it when
        // List.equals matches the first list.
        return syncKeys()
                .flatMap(list -> loadKeys(false))
                .startWith(loadKeys(false))
                .distinct();
    }

    public Single<KeySecurityData> getKeySecurity(final String keyId) {
        return keyRepository.getKeySecurityData(keyId);
    }

    public Completable saveKeySecurity(final Key key, final String accessString) {
        // The password is encrypted by loadKeySecurityData. A null encrypted password fails the
        // Completable without saving anything.
        return loadKeySecurityData(key, accessString)
                .flatMapCompletable(keySecurityData -> {
                    if (keySecurityData.getEncryptedPassword() == null) {
                        throw new Exception("Encrypted key password can't be null");
                    }

                    return keyRepository.saveKeySecurityData(keySecurityData);
                });
    }

    public Single<Key> importCloudKey(final String name, final RemoteKeyProvider keyProvider, final String secret, final String accessString, boolean keepSecurity) {
        // The id is generated once per call, so resubscribing to the returned Single reuses the
        // same key id.
        String keyId = Util.generateUuid();

        // The secret and access string are carried together to the cloud checks; later the secret
        // is also stored as the remote key id in the model.
        RemoteKeyAuthData authData = new RemoteKeyAuthData(keyProvider.getId(), secret, accessString);
        Single<Key> importKeyStage = cloudKeysDataManager
                .fetchKeyExistenceByAuthData(authData)
                // Validate if key exists
                .map(cloudKeyExistence -> {
                    if (!cloudKeyExistence.isExist()) {
                        // Aborts the chain before the certificate fetch, so no model is created or
                        // registered for a missing cloud key.
                        throw new CloudKeyNotExistException();
                    }

                    return cloudKeyExistence;
                })
                .ignoreElement()
                // Fetch remote certificate
                .andThen(cloudKeysDataManager.getCertificateByAuthData(authData))
                // Create full key model
                .flatMap(x509Certificate -> createCloudKeyModel(keyId, name, keyProvider, secret, x509Certificate))
                // Upload key to backend and save locally
                .flatMap(this::registerKey);


        // With keepSecurity, the access string is what gets encrypted and saved. Failures there
        // are logged and swallowed, so the import still succeeds with the registered key, only
        // without stored security data.
        return keepSecurity ?
                importKeyStage.flatMap(key -> saveKeySecurity(key, accessString)
                                    .doOnError(Log::logThrowable)
                                    .onErrorComplete()
                                    .toSingleDefault(key)
                )
                : importKeyStage;
    }

    public Single<Key> importFileKey(final RxKeyImporter keyImporter, final String name, final String keyPassword, final String filename, final CAProvider caProvider, boolean keepSecurity) {
        String keyId = Util.generateUuid();
        // A null CA provider leaves the model's crypto provider null.
        String caProviderId = caProvider != null ? caProvider.getId() : null;
        // The key bytes are written to a file before the model exists. The saved file name is not
        // used: the caller's filename and the importer's alias fill the model's filename and
        // private-key-type fields. saveKeyModel then opens that file with the password before
        // anything is sent to the backend.
        Single<Key> importKeyStage = keyImporter
                .getKeyBytes()
                .flatMap(bytes -> saveKeyFile(bytes, keyId, keyImporter.getKeyType()))
                .flatMap(savedFilename -> createFileKeyModel(keyId, name, keyImporter.getAlias(), filename, caProviderId))
                .flatMap(fullKeyModel -> saveKeyModel(fullKeyModel, keyPassword));



        return keepSecurity ?
                importKeyStage.flatMap(key -> saveKeySecurity(key, keyPassword)
                                        .doOnError(Log::logThrowable)
                                        .onErrorComplete()
                                        .toSingleDefault(key)
                )
                : importKeyStage;
    }

    public Single<Key> importTokenKey(String name, CAProvider caProvider, TokenKey tokenKeyModel, String keyPassword, boolean keepSecurity) {

        String keyId = Util.generateUuid();
        // Only the first certificate is used; an empty certificate list makes get(0) throw, and
        // the import fails as an error.
        Single<Key> importKeyStage = createTokenCryptoKey(caProvider, tokenKeyModel, keyPassword)
                .flatMap(RxCryptoKey::getCertificates)
                .map(x509Certificates -> (X509Certificate) x509Certificates.get(0))
                .flatMap(x509Certificate -> createTokenKeyModel(keyId, name, x509Certificate, caProvider)) // create token key model
                .flatMap(this::registerKey); // register on remote and save locally

        // As with the other imports, security saving failures are logged and swallowed and the key
        // is still returned.
        return keepSecurity ?
                importKeyStage.flatMap(key -> saveKeySecurity(key, keyPassword)
                                        .doOnError(Log::logThrowable)
                                        .onErrorComplete()
                                        .toSingleDefault(key)
                )
                : importKeyStage;
    }

    @SuppressLint("CheckResult")
    public Single<FingerprintManagerCompat.CryptoObject> getFingerprintCryptoObject() {
        // The crypto object for "keys_crypto_key" is created on subscription. On
        // InvalidKeyException a separate deletion of all stored key security data is started on
        // the computation scheduler without being held (hence the lint suppression). The original
        // error still reaches the subscriber.
        return Single.create((SingleOnSubscribe<FingerprintManagerCompat.CryptoObject>) e -> e.onSuccess(fingerprintAccessDataManager.getCryptoObject("keys_crypto_key")))
                .doOnError(throwable -> {
                    if (throwable instanceof InvalidKeyException) {
                        Log.logError(String.format("Key %s invalid", "keys_crypto_key"));
                        deleteAllKeySecurity()
                                .subscribeOn(Schedulers.computation())
                                .subscribe(new BaseCompletableObserver() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                    }

                                    @Override
                                    public void onComplete() {
                                        Log.logVerbose("All keys security successfully deleted");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.logErrorWithTrace("An error occurred when trying to delete keys security data", e);
                                    }
                                });
                    }
                });
    }

    //endregion


    //region Helpers

    /**
     * Builds cmp provider parameters based on provider passed
     * @param caProvider provider that would be used to build cmp parameters
     * @return cmp params or null if provider or its cmp setup is null
     */
    public CmpParams buildCmpParams(CAProvider caProvider) {
        // Returns null without a CMP setup, and that null is passed to loadToken as-is.
        if (caProvider == null || caProvider.getCmp() == null) {
            return null;
        }

        CmpParams.Builder cmpParamsBuilder = new CmpParams.Builder();
        cmpParamsBuilder.setHost(caProvider.getCmp().getUrl());
        cmpParamsBuilder.setPort(caProvider.getCmp().getPort());
        // The CA provider's name is sent as the extra CMP value next to host and port.
        cmpParamsBuilder.setExtra(caProvider.getName());
        return cmpParamsBuilder.build();
    }

    private Single<RxCryptoKey<TokenCryptoKey>> createTokenCryptoKey(CAProvider caProvider, TokenKey tokenKeyModel, String keyPassword) {
        return Single.create((SingleOnSubscribe<RxCryptoKey<TokenCryptoKey>>) e -> {
            // If no "IIT" provider is registered, requireNonNull throws inside create and the
            // Single fails with a NullPointerException.
            IITTokenCryptoKey tokenCryptoKey = Objects.requireNonNull((IITCryptoProvider) Crypto.getInstance().findProvider("IIT")).createTokenKey();
            // The token is loaded with the password and CMP parameters on the subscribing thread,
            // and only after that is the wrapped key emitted.
            tokenCryptoKey.loadToken(tokenKeyModel.getTokenIdentifier(), keyPassword, buildCmpParams(caProvider));
            e.onSuccess(RxTokenCryptoKey.<TokenCryptoKey>wrap(tokenCryptoKey));
        });
    }

    private Single<String> saveKeyFile(byte[] bytes, String keyId, String keyType) {
        // A fallback id is generated only for an empty keyId; the import path always passes a
        // fresh UUID.
        if (Util.isStringEmpty(keyId)) {
            keyId = Util.generateUuid();
        }

        String userId = userDataManager.getUserId();


        // The file is keyed by user id, key id and key type; saveKeyModel later rebuilds the same
        // path with KeyFileManager.getKeyFileById from those values.
        return keyFileManager.saveKeyFile(bytes, userId, keyId, keyType);
    }

    private Observable<List<Key>> loadKeys(boolean clouds) {
        return keyRepository.getKeysByOwner(userDataManager.getUserId(), clouds).toObservable();
    }

    private Observable<List<Key>> syncKeys() {
        String userId = userDataManager.getUserId();
        // The remote list is saved under the user id read here, then re-emitted unchanged once the
        // save completes.
        return apiService.getKeys(userId)
                .flatMap(keys ->
                        keyRepository.saveKeys(keys, userId)
                        .toSingle(() -> keys).toObservable()
                );
    }

    private Observable<Key> loadKeysForUser(String keyId) {
        return keyRepository.getKey(keyId)
                .toObservable();
    }

    private Single<FullKeyModel> createFileKeyModel(final String keyId, final String name, final String privateKeyType, final String filename, final String cryptoProvider) {
        return Single.create((SingleOnSubscribe<FullKeyModel>) e -> {
            String ownerId = userDataManager.getUserId();
            // The device descriptor for this phone is bound to the new key id; the cloud and token
            // models build it the same way.
            KeyDevice keyDevice = KeyDevice.fromDevice(keyId, DeviceUtil.createCurrentDevice(context));

            // The certificate list and remote data start as null; saveKeyModel fills in the
            // certificates after the file is opened.
            e.onSuccess(new FullKeyModel(
                    keyId,
                    ownerId,
                    name,
                    new Date(),
                    KeyCategory.FILE,
                    privateKeyType,
                    KeyModelStatus.ACTIVE,
                    cryptoProvider,
                    filename,
                    keyDevice,
                    null,
                    null
            ));
        });
    }

    private Single<FullKeyModel> createTokenKeyModel(String keyId, String keyName, X509Certificate pubCert, CAProvider caProvider) {
        return Single.create((SingleOnSubscribe<FullKeyModel>) e -> {
            String ownerId = userDataManager.getUserId();
            KeyDevice keyDevice = KeyDevice.fromDevice(keyId, DeviceUtil.createCurrentDevice(context));
            CertificateInfo certificateInfo = CertificateInfo.fromX509Certificate(pubCert);

            // The key type is the literal name "TOKEN", and the crypto provider is the CA
            // provider's id, so here caProvider must be non-null.
            e.onSuccess(new FullKeyModel(
                    keyId,
                    ownerId,
                    keyName,
                    new Date(),
                    KeyCategory.TOKEN,
                    KeyCategory.TOKEN.name(),
                    KeyModelStatus.ACTIVE,
                    caProvider.getId(),
                    null,
                    keyDevice,
                    Collections.singletonList(certificateInfo),
                    null
            ));
        });
    }

    private Single<FullKeyModel> createCloudKeyModel(final String keyId, final String keyName, final RemoteKeyProvider remoteKeyProvider, final String remoteKeyId, final X509Certificate pubCert) {
        return Single.create((SingleOnSubscribe<FullKeyModel>) e -> {
            String ownerId = userDataManager.getUserId();
            KeyDevice keyDevice = KeyDevice.fromDevice(keyId, DeviceUtil.createCurrentDevice(context));
            CertificateInfo certificateInfo = CertificateInfo.fromX509Certificate(pubCert);
            RemoteKeyData remoteKeyData = new RemoteKeyData(remoteKeyProvider.getId(), remoteKeyId);

            // Cloud keys store no crypto provider or filename. Their type comes from the remote
            // provider, and RemoteKeyData pairs the provider id with the secret.
            e.onSuccess(new FullKeyModel(
                    keyId,
                    ownerId,
                    keyName,
                    new Date(),
                    KeyCategory.CLOUD,
                    remoteKeyProvider.getType(),
                    KeyModelStatus.ACTIVE,
                    null,
                    null,
                    keyDevice,
                    Collections.singletonList(certificateInfo),
                    remoteKeyData
            ));
        });
    }

    private Single<Key> saveKeyModel(final FullKeyModel fullKeyModel, final String keyPassword) {
        // The model's crypto provider id is turned into the provider names used to open the key.
        String cryptoProviders = Key.getPriorityCryptoProviderName(fullKeyModel.getCryptoProvider());

        // Create RxFileCryptoKey
        return RxFileCryptoKey.openAsync(fullKeyModel.getType(), cryptoProviders)
                // Process the file with provided password
                .flatMap(rxKey -> rxKey.processFile(KeyFileManager.getKeyFileById(fullKeyModel.getUserId(), fullKeyModel.getKeyId(), fullKeyModel.getKeyType(), context), keyPassword).toSingleDefault(rxKey))
                .flatMap(RxCryptoKey::getCertificates)
                .map(x509Certificates -> {   // Update certificates info for key information
                    // The certificates read from the opened key replace the model's null
                    // certificate list.
                    fullKeyModel.setCertificatesInfo(CertificatesHelper.toCertificateInfoList(x509Certificates));
                    return fullKeyModel;
                })
                .flatMap(model -> apiService.createKey(model).toSingle(() -> model))   // save key info on remote
                .map(model -> Key.fromFullKey(model, true))
                .flatMap(key -> keyRepository.saveKey(key).toSingleDefault(key)); // save key to local storage
    }

    private Single<Key> registerKey(FullKeyModel fullKeyModel) {
        // Key.fromFullKey runs when registerKey is called, but the Key is emitted and saved only
        // after the remote create completes.
        return apiService.createKey(fullKeyModel)   // save key info on remote
                .andThen(Single.just(Key.fromFullKey(fullKeyModel, true)))
                .flatMap(key -> keyRepository.saveKey(key).toSingleDefault(key)); // save key to local storage
    }

    private Single<KeySecurityData> loadKeySecurityData(Key key, String keyPassword) {
        // The crypto object is requested only to check that the fingerprint key is still valid;
        // its value is dropped.
        return getFingerprintCryptoObject()
                .ignoreElement().onErrorResumeNext(throwable -> Completable.fromAction(() -> {   // drop the invalidated crypto key
                    // Any error other than InvalidKeyException is wrapped and fails the chain. An
                    // invalid key is removed by alias so encryption can proceed;
                    // getFingerprintCryptoObject has already started clearing the stored security
                    // data.
                    if (!(throwable instanceof InvalidKeyException)) {
                        throw new Exception(throwable);
                    }

                    fingerprintAccessDataManager.removeKey("keys_crypto_key");
                }))
                .andThen(
                        Single.create((SingleOnSubscribe<KeySecurityData>) e -> {
                            // The password is encrypted under the same "keys_crypto_key" alias and
                            // paired with the key id for storage.
                            String encryptedKeyPassword = fingerprintAccessDataManager.encrypt(keyPassword, "keys_crypto_key");
                            e.onSuccess(new KeySecurityData(key.getKeyId(), encryptedKeyPassword));
                        })
                );
    }

    //endregion
}
