/*
 * Declares the app-side remote API as one contract. Each operation returns an RxJava Single for
 * one parsed result, a Completable when only success or failure matters, or an Observable for the
 * key, request and signature lists. Several methods take a userId, requestType or authType that no
 * endpoint in the Retrofit interface in this document accepts as a parameter.
 */
package com.dorvilio.ukey.data.remote;

import com.dorvilio.ukey.constants.enums.AuthRequestStatus;
import com.dorvilio.ukey.data.model.ApiVersionInfo;
import com.dorvilio.ukey.data.model.auth.ChangePasswordModel;
import com.dorvilio.ukey.data.model.auth.LoginCredential;
import com.dorvilio.ukey.data.model.auth.Token;
import com.dorvilio.ukey.data.model.auth.User;
import com.dorvilio.ukey.data.model.auth.request.AuthRequest;
import com.dorvilio.ukey.data.model.billing.Subscription;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.data.model.caprovider.ProviderCertificate;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.cloud.CloudKeyCertificate;
import com.dorvilio.ukey.data.model.key.cloud.CloudKeyExistence;
import com.dorvilio.ukey.data.model.key.cloud.CloudKeySignature;
import com.dorvilio.ukey.data.model.key.cloud.CloudKeySignatureRequest;
import com.dorvilio.ukey.data.model.key.cloud.RemoteKeyAuthData;
import com.dorvilio.ukey.data.model.key.cloud.RemoteKeyProvider;
import com.dorvilio.ukey.data.model.key.full.FullKeyModel;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.request.Request;
import com.dorvilio.ukey.data.model.request.buffer.BufferRequest;
import com.dorvilio.ukey.data.model.request.file.FileRequest;
import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignatureOut;
import com.dorvilio.ukey.data.model.signature.file.FileSignature;
import com.dorvilio.ukey.data.model.signature.file.outmodels.FileSignatureOut;
import com.dorvilio.ukey.data.model.sync.CertificatesContainerVersion;
import com.dorvilio.ukey.data.model.user.Profile;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

import lombok.NonNull;

public interface ApiService {
    /**
     * ApiModelsUtil joins relative file, signature and profile-picture URLs onto the value
     * returned here.
     */
    String getBaseUrl();

    Single<Token> signIn(LoginCredential loginCredential);

    Single<Profile> getProfile();

    Single<AuthRequest> getAuthRequest(String requestId);

    Single<Profile> uploadProfilePicture(File file);

    /**
     * Takes the status enum directly, while the Retrofit endpoint expects it wrapped in an
     * AuthRequestStatusModel body.
     */
    Completable updateAuthRequestStatus(String authRequestId, AuthRequestStatus status);

    /**
     * An Observable rather than a Single, like getRequests and getSignatures, so the type allows
     * more than one emitted list.
     */
    Observable<List<Key>> getKeys(String userId);

    Single<List<RemoteKeyProvider>> getRemoteKeyProviders();

    Single<CloudKeyCertificate> getCloudKeyCertificate(String remoteKeyId, String certificatePassword);

    /**
     * uploadId is an int here, while the Retrofit download endpoint takes its file id as a String
     * path segment.
     */
    Single<File> downloadUpload(String requestId, int uploadId, File file);

    Single<File> downloadFile(File destination);

    Single<Key> getKey(String keyId, String userId);

    Single<BufferSignature> getBufferSignature(String signatureId, String userId);

    Single<List<ProviderCertificate>> getProviderCertificates(String providerId);

    Single<CloudKeySignature> signWithCloudKey(String remoteKeyId, CloudKeySignatureRequest cloudKeySignatureRequest);

    Single<FileSignature> getFileSignature(String id, String userId);

    /**
     * Both remote-key calls take a RemoteKeyAuthData object, whereas the matching Retrofit
     * endpoints take a flat string query map.
     */
    Single<CloudKeyCertificate> fetchRemoteKeyCertificate(RemoteKeyAuthData remoteKeyAuthData);

    Single<CloudKeyExistence> checkRemoteKey(RemoteKeyAuthData remoteKeyAuthData);

    Single<CloudKeyExistence> checkCloudKey(String cloudKeyId, String password);

    Single<BufferRequest> getBufferRequest(String requestId, String requestType);

    Single<FileRequest> getFileRequest(String requestId, String requestType);

    Single<ApiVersionInfo> getApiVersion();

    Single<FileSignature> signFile(FileSignatureOut fileSignatureOut, String authType);

    Single<List<CAProvider>> getCaProviders();

    Single<CertificatesContainerVersion> getCertificatesVersion();

    Completable createKey(FullKeyModel keyModel);

    Completable createRequest(Request request);

    Completable changePassword(ChangePasswordModel changePasswordModel);

    /**
     * Lombok's NonNull marks that a null subscription is not accepted; on an interface method it
     * inserts no check by itself.
     */
    Completable subscribe(@NonNull Subscription subscription);

    Completable signUp(User user);

    Completable updateKey(Key key);

    Completable signOut();

    /**
     * Completes or errors only; the Retrofit auth-check endpoint returns an AuthenticationCheck
     * body that this contract does not expose.
     */
    Completable checkSession();

    Completable deleteKey(String keyId);

    Completable logoutDevice(String deviceId);

    Completable cancelRequest(String requestId);

    Completable deleteSignature(String keyId);

    /**
     * Takes a bare username or email, while the Retrofit forgot-password endpoint expects a
     * RestorePasswordModel body.
     */
    Completable restorePassword(String usernameOrEmail);

    /**
     * Synchronous with no result, unlike the Completable session calls such as signOut and
     * checkSession, so it cannot report failure through a stream.
     */
    void clearSession();

    // Request-Signature methods

    Observable<List<CommonRequest>> getRequests(String requestType);

    /**
     * Takes a userId although the Retrofit signatures endpoint always requests mode=all with no
     * user parameter.
     */
    Observable<List<CommonSignature>> getSignatures(String userId);

    /**
     * Sends a buffer signature to the server.
     *
     * @return a single with the resulting signature
     */
    Single<BufferSignature> signBuffer(BufferSignatureOut bufferSignatureOut, String authType);
}
