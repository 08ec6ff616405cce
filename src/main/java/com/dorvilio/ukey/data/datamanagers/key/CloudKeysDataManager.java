/*
 * Runs cloud-key operations against the remote ApiService and exposes them as RxJava Singles, plus
 * a blocking CloudCryptoProvider view of the same calls. The key-based calls first pass through
 * requireCloudKey, which turns a null or non-CLOUD key into an error before any request is made.
 * They then flatMap into the matching ApiService call, using the key's id and the password. The
 * provider's methods subscribe those Singles on the io scheduler and block for the result.
 * apiService is filled in by the application component during construction.
 */
package com.dorvilio.ukey.data.datamanagers.key;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.key.KeyCategory;
import com.dorvilio.ukey.data.crypto.cloud.CloudCryptoProvider;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.cloud.CloudKeyExistence;
import com.dorvilio.ukey.data.model.key.cloud.CloudKeySignature;
import com.dorvilio.ukey.data.model.key.cloud.CloudKeySignatureRequest;
import com.dorvilio.ukey.data.model.key.cloud.RemoteKeyAuthData;
import com.dorvilio.ukey.data.model.key.cloud.RemoteKeyProvider;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.exception.KeyCategoryNotSupportedException;
import com.dorvilio.ukey.util.Converter;
import com.dorvilio.ukey.util.CryptoUtil;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import lombok.SneakyThrows;

public class CloudKeysDataManager {

    @Inject
    ApiService apiService;

    public CloudKeysDataManager() {
        UKeyApplication.getComponent().inject(this);
    }

    /**
     * Gate for every key-based request: a null key, or one whose category isn't CLOUD, ends the
     * Single with KeyCategoryNotSupportedException, so the downstream flatMap never runs.
     */
    private Single<Key> requireCloudKey(Key key) {
        return Single.create(e -> {
            if (key == null || key.getKeyCategory() != KeyCategory.CLOUD) {

                e.onError(new KeyCategoryNotSupportedException(
                        "Expects key with category " + KeyCategory.CLOUD.toString()
                ));
            }

            e.onSuccess(key);
        });
    }

    @SneakyThrows
    static SingleSource<File> signFileNotImplemented(Key key) {
        throw new Exception("Not implemented");
    }

    public CloudCryptoProvider getCryptoProvider() {
        return cryptoProvider;
    }

    /**
     * Each method blocks the calling thread until the io-scheduled Single finishes, and
     * blockingGet rethrows any error from the request or from the category check.
     */
    private CloudCryptoProvider cryptoProvider = new CloudCryptoProvider() {
        @Override
        public File signFile(Key key, String password, File sourceFile, File signatureFile, boolean isDetached, boolean addTspStamp) {
            return CloudKeysDataManager.this
                    .signFile(key, password, sourceFile, signatureFile, isDetached, addTspStamp)
                    .subscribeOn(Schedulers.io())
                    .blockingGet();
        }

        public String requestSignature(Key key, String password, String data, boolean isDetached, boolean addTspStamp) {
            return CloudKeysDataManager.this
                    .requestSignature(key, password, data, isDetached, addTspStamp)
                    .subscribeOn(Schedulers.io())
                    .blockingGet()
                    .getSignature();
        }

        @Override
        public String signHash(Key key, String password, byte[] hash, boolean isDetached, boolean addTspStamp) {
            // The raw hash is sent as Base64 text through the same signature request used for
            // plain data, so the server receives the encoded hash as its data field.
            String data = Converter.toBase64(hash);
            return requestSignature(key, password, data, isDetached, addTspStamp);
        }

        @Override
        public List<? extends Certificate> getCertificates(Key key, String password) {
            // Wraps the one certificate returned for the key in a single-element list.
            return Collections.singletonList(CloudKeysDataManager.this
                    .getCertificate(key, password)
                    .subscribeOn(Schedulers.io())
                    .blockingGet());
        }

        @Override
        public boolean hasKey(Key key, String password) {
            return CloudKeysDataManager.this
                    .fetchKeyExistence(key, password)
                    .subscribeOn(Schedulers.io())
                    .blockingGet()
                    .isExist();
        }
    };

    public Single<CloudKeyExistence> fetchKeyExistence(Key key, String password) {
        return requireCloudKey(key)
                .flatMap(cloudKey -> apiService.checkCloudKey(cloudKey.getKeyId(), password));
    }

    public Single<File> signFile(Key key, String password,
                                 File sourceFile, File signatureFile,
                                 boolean isDetached, boolean addTspStamp) {
        return requireCloudKey(key)
                .flatMap(CloudKeysDataManager::signFileNotImplemented);
    }

    /**
     * The password travels inside the request body together with the data and the detached and
     * timestamp flags, while the key id goes separately to signWithCloudKey.
     */
    public Single<CloudKeySignature> requestSignature(Key key, String password,
                                                      String data, boolean isDetached, boolean addTspStamp) {
        return requireCloudKey(key)
                .flatMap(cloudKey -> {
                    CloudKeySignatureRequest signatureRequest =
                            new CloudKeySignatureRequest(data, password, isDetached, addTspStamp);

                    return apiService.signWithCloudKey(cloudKey.getKeyId(), signatureRequest);
                });
    }

    /**
     * Unlike the key-based calls, the auth-data calls skip requireCloudKey and go straight to the
     * service.
     */
    public Single<CloudKeyExistence> fetchKeyExistenceByAuthData(RemoteKeyAuthData data) {
        return apiService.checkRemoteKey(data);
    }

    public Single<List<RemoteKeyProvider>> getKeyProviders() {
        return apiService.getRemoteKeyProviders();
    }

    /**
     * The service returns the certificate as Base64 text, which is decoded to bytes and parsed
     * into an X509Certificate by CryptoUtil.
     */
    public Single<X509Certificate> getCertificate(Key key, String password) {
        return requireCloudKey(key)
                .flatMap(cloudKey -> apiService.getCloudKeyCertificate(cloudKey.getKeyId(), password))
                .map(fromCloudKeyCertificate -> CryptoUtil.parseX509Certificate(
                        Converter.fromBase64(fromCloudKeyCertificate.getCertificate())));
    }

    /**
     * Same Base64 decode and parse as getCertificate, but the certificate is looked up by auth
     * data instead of by a key id.
     */
    public Single<X509Certificate> getCertificateByAuthData(RemoteKeyAuthData data) {
        return apiService.fetchRemoteKeyCertificate(data)
                .map(fromCloudKeyCertificate -> CryptoUtil.parseX509Certificate(
                        Converter.fromBase64(fromCloudKeyCertificate.getCertificate())));
    }
}
