/*
 * Implements the app's backend calls. Each method delegates to the Retrofit interface, and where a
 * userId is given it passes the response through ApiModelsUtil so the models are bound to that
 * user. The constructor takes its dependencies from the application component, reads the base URL
 * once, and builds a cookie jar kept in private shared preferences so the session survives
 * restarts. Multipart uploads and file downloads are assembled here. checkSession turns both a 401
 * reply and a negative check result into UnauthorizedException, and clearSession ends the local
 * session by emptying the cookie jar.
 */
package com.dorvilio.ukey.data.remote.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.configuration.AppConfiguration;
import com.dorvilio.ukey.constants.enums.AuthRequestStatus;
import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager;
import com.dorvilio.ukey.data.model.ApiVersionInfo;
import com.dorvilio.ukey.data.model.auth.ChangePasswordModel;
import com.dorvilio.ukey.data.model.auth.LoginCredential;
import com.dorvilio.ukey.data.model.auth.RestorePasswordModel;
import com.dorvilio.ukey.data.model.auth.Token;
import com.dorvilio.ukey.data.model.auth.User;
import com.dorvilio.ukey.data.model.auth.request.AuthRequest;
import com.dorvilio.ukey.data.model.auth.request.AuthRequestStatusModel;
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
import com.dorvilio.ukey.data.model.signature.file.outmodels.FileSignatureItemOut;
import com.dorvilio.ukey.data.model.signature.file.outmodels.FileSignatureOut;
import com.dorvilio.ukey.data.model.sync.CertificatesContainerVersion;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.exception.UnauthorizedException;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import lombok.NonNull;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * The app's {@link ApiService}: calls the backend through {@link ApiRetrofitService} and prepares
 * what it returns with {@link ApiModelsUtil}. Parameters named userId give the owner that the
 * returned models are bound to.
 */
public class UKeyApiService implements ApiService {

    /**
     * Media types for the JSON part of signFile, the raw signed files, and profile images.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final MediaType IMAGE = MediaType.parse("image/*");

    /**
     * These are filled by the component inject call at the start of the constructor and are null
     * before it, so that call must run first.
     */
    @Inject
    RxBus rxBus;
    @Inject
    Context context;
    @Inject
    AuthTokenManager authTokenManager;

    private final String baseUrl;
    private final PersistentCookieJar cookieJar;
    private final ApiModelsUtil apiModelsUtil;
    private final ApiRetrofitService api;

    /**
     * Order matters here: injection supplies context, rxBus and authTokenManager, which the next
     * lines use. The base URL is read once at this point, so a later change to the system property
     * does not affect this instance.
     */
    public UKeyApiService() {
        UKeyApplication.getComponent().inject(this);
        baseUrl = AppConfiguration.getApiBaseUrl();
        // Cookies live in their own preferences file, so clearSession can wipe the whole file
        // without touching other settings.
        cookieJar = new PersistentCookieJar(context.getSharedPreferences("ukey_cookies", Context.MODE_PRIVATE));
        // ApiModelsUtil receives this service while it is still being built, before api is
        // assigned.
        apiModelsUtil = new ApiModelsUtil(this, context);
        api = ApiRetrofitService.Creator.create(baseUrl, context, cookieJar, rxBus, authTokenManager);
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public Single<Token> signIn(LoginCredential loginCredential) {
        return api.signIn(loginCredential);
    }

    @Override
    public Single<Profile> getProfile() {
        // Profile responses, here and in uploadProfilePicture, go through
        // apiModelsUtil.resolveProfileUrl before they reach the caller.
        return api.getProfile().map(apiModelsUtil::resolveProfileUrl);
    }

    @Override
    public Single<AuthRequest> getAuthRequest(String requestId) {
        return api.getAuthRequest(requestId);
    }

    @Override
    public Single<Profile> uploadProfilePicture(File file) {
        // Sent as the multipart part named image, using the file's own name. OkHttp reads the file
        // when the request body is written, not at this point.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(IMAGE, file));
        return api.uploadProfilePicture(image).map(apiModelsUtil::resolveProfileUrl);
    }

    @Override
    public Completable updateAuthRequestStatus(String authRequestId, AuthRequestStatus status) {
        return api.updateAuthRequestStatus(authRequestId, new AuthRequestStatusModel(status));
    }

    @Override
    public Observable<List<Key>> getKeys(String userId) {
        // Each emitted list is rebound to userId; an error from the call passes through unchanged.
        return api.getKeys().map(keys -> apiModelsUtil.prepareKeys(keys, userId));
    }

    @Override
    public Single<List<RemoteKeyProvider>> getRemoteKeyProviders() {
        return api.getRemoteKeyProviders();
    }

    @Override
    public Single<CloudKeyCertificate> getCloudKeyCertificate(String remoteKeyId, String certificatePassword) {
        return api.getCloudKeyCertificate(remoteKeyId, certificatePassword);
    }

    @Override
    public Single<File> downloadUpload(String requestId, int uploadId, File file) {
        // The server identifies the upload by a string, so the int id is converted; for example, 3
        // becomes "3".
        return api.downloadRequestFile(requestId, String.valueOf(uploadId)).map(body -> writeToFile(body, file));
    }

    @Override
    public Single<File> downloadFile(File destination) {
        // Downloads the certificates file into destination and emits that same File once writing
        // has finished.
        return api.getCertificatesFile().map(body -> writeToFile(body, destination));
    }

    @Override
    public Single<Key> getKey(String keyId, String userId) {
        return api.getKey(keyId).map(key -> apiModelsUtil.prepareKey(key, userId));
    }

    @Override
    public Single<BufferSignature> getBufferSignature(String signatureId, String userId) {
        return api.getBufferSignature(signatureId).map(signature -> apiModelsUtil.prepareSignature(signature, userId));
    }

    @Override
    public Single<List<ProviderCertificate>> getProviderCertificates(String providerId) {
        return api.getProviderCertificates(providerId);
    }

    @Override
    public Single<CloudKeySignature> signWithCloudKey(String remoteKeyId, CloudKeySignatureRequest cloudKeySignatureRequest) {
        return api.signWithCloudKey(remoteKeyId, cloudKeySignatureRequest);
    }

    @Override
    public Single<FileSignature> getFileSignature(String id, String userId) {
        return api.getFileSignature(id).map(signature -> apiModelsUtil.prepareFileSignature(signature, userId));
    }

    @Override
    public Single<CloudKeyCertificate> fetchRemoteKeyCertificate(RemoteKeyAuthData remoteKeyAuthData) {
        // The auth data is sent as the map of request values built by RemoteKeyAuthData.toMap.
        return api.getRemoteKeyCertificate(remoteKeyAuthData.toMap());
    }

    @Override
    public Single<CloudKeyExistence> checkRemoteKey(RemoteKeyAuthData remoteKeyAuthData) {
        return api.checkRemoteKey(remoteKeyAuthData.toMap());
    }

    @Override
    public Single<CloudKeyExistence> checkCloudKey(String cloudKeyId, String password) {
        return api.checkCloudKey(cloudKeyId, password);
    }

    @Override
    public Single<BufferRequest> getBufferRequest(String requestId, String userId) {
        return api.getBufferRequest(requestId).map(request -> apiModelsUtil.prepareRequest(request, userId));
    }

    @Override
    public Single<FileRequest> getFileRequest(String requestId, String userId) {
        return api.getFileRequest(requestId).map(request -> apiModelsUtil.prepareFileRequest(request, userId));
    }

    @Override
    public Single<ApiVersionInfo> getApiVersion() {
        return api.getApiVersion();
    }

    /**
     * Sends the signature model as the part signature_model and each signed file as the part
     * file_&lt;fileId&gt;.
     */
    @Override
    public Single<FileSignature> signFile(FileSignatureOut fileSignatureOut, String userId) {
        // The model becomes the JSON part through apiModelsUtil.toJson; the file parts are built
        // separately below.
        RequestBody signatureModel = RequestBody.create(JSON, apiModelsUtil.toJson(fileSignatureOut));
        List<MultipartBody.Part> fileParts = new ArrayList<>();
        for (FileSignatureItemOut item : fileSignatureOut.getFileSignatures().getSignatures()) {
            File file = item.getFile();
            // Example: an item with fileId 7 and file report.pdf becomes the part file_7 with
            // filename report.pdf. Two items sharing a fileId would produce two parts with the
            // same name.
            fileParts.add(MultipartBody.Part.createFormData("file_" + item.getFileId(), file.getName(),
                    RequestBody.create(OCTET_STREAM, file)));
        }
        return api.signFile(signatureModel, fileParts).map(signature -> apiModelsUtil.prepareFileSignature(signature, userId));
    }

    @Override
    public Single<List<CAProvider>> getCaProviders() {
        return api.getCaProviders();
    }

    @Override
    public Single<CertificatesContainerVersion> getCertificatesVersion() {
        return api.getCertificatesVersion();
    }

    @Override
    public Completable createKey(FullKeyModel keyModel) {
        return api.createKey(keyModel);
    }

    @Override
    public Completable createRequest(Request request) {
        return api.createRequest(request);
    }

    @Override
    public Completable changePassword(ChangePasswordModel changePasswordModel) {
        return api.changePassword(changePasswordModel);
    }

    @Override
    public Completable subscribe(@NonNull Subscription subscription) {
        return api.subscribe(subscription);
    }

    @Override
    public Completable signUp(User user) {
        return api.signUp(user);
    }

    @Override
    public Completable updateKey(Key key) {
        // The key id goes in the path and the full key in the body.
        return api.updateKey(key.getKeyId(), key);
    }

    @Override
    public Completable signOut() {
        return api.signOut();
    }

    /**
     * Fails with {@link UnauthorizedException} when the server does not know the session.
     */
    @Override
    public Completable checkSession() {
        // A 401 HTTP RequestException becomes UnauthorizedException with the same message. Any
        // other error, such as a network failure, passes through unchanged, so callers can tell a
        // lost session from a failed check.
        return api.checkAuthentication()
                .onErrorResumeNext(e -> Single.error(isUnauthorized(e) ? new UnauthorizedException(e.getMessage()) : e))
                .flatMapCompletable(check -> check.isAuthenticated()
                        ? Completable.complete()
                        : Completable.error(new UnauthorizedException(check.getMessage())));
    }

    @Override
    public Completable deleteKey(String keyId) {
        return api.deleteKey(keyId);
    }

    @Override
    public Completable logoutDevice(String deviceId) {
        return api.logoutDevice(deviceId);
    }

    @Override
    public Completable cancelRequest(String requestId) {
        return api.cancelRequest(requestId);
    }

    @Override
    public Completable deleteSignature(String keyId) {
        return api.deleteSignature(keyId);
    }

    @Override
    public Completable restorePassword(String usernameOrEmail) {
        return api.restorePassword(new RestorePasswordModel(usernameOrEmail));
    }

    @Override
    public void clearSession() {
        // Clears only the cookies; this method removes nothing else about the user.
        cookieJar.clear();
    }

    @Override
    public Observable<List<CommonRequest>> getRequests(String userId) {
        return api.getRequests().map(requests -> apiModelsUtil.prepareRequests(requests, userId));
    }

    @Override
    public Observable<List<CommonSignature>> getSignatures(String userId) {
        return api.getSignatures().map(signatures -> apiModelsUtil.prepareSignatures(signatures, userId));
    }

    @Override
    public Single<BufferSignature> signBuffer(BufferSignatureOut bufferSignatureOut, String userId) {
        // Signing a buffer returns the resulting signature, bound to userId like the other
        // signature reads.
        return api.signBuffer(bufferSignatureOut).map(signature -> apiModelsUtil.prepareSignature(signature, userId));
    }

    /**
     * True only for an HTTP-kind RequestException with status 401; a 403 or a timeout returns
     * false.
     */
    private static boolean isUnauthorized(Throwable e) {
        return e instanceof RequestException
                && ((RequestException) e).getKind() == RequestException.Kind.HTTP
                && ((RequestException) e).getResponse().code() == HttpURLConnection.HTTP_UNAUTHORIZED;
    }

    private static File writeToFile(ResponseBody body, File file) throws IOException {
        // Both the body and the file sink are closed even if writing fails. Okio.sink opens the
        // file for writing from the start, so any old content is replaced.
        try (ResponseBody source = body; BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(source.source());
        }
        return file;
    }

    /**
     * Keeps the session cookies in memory and in shared preferences, so they survive a restart
     * until {@link #clear()}.
     */
    private static class PersistentCookieJar implements CookieJar {
        private final SharedPreferences preferences;
        /**
         * Keys have the form domain + path + "|" + name, the same keys used in preferences. The
         * concurrent map lets OkHttp save and load cookies from different threads.
         */
        private final Map<String, Cookie> cookies = new ConcurrentHashMap<>();

        PersistentCookieJar(SharedPreferences preferences) {
            this.preferences = preferences;
            // Each stored value is the URL, a newline, then the cookie text. An entry with no
            // newline, a URL that does not parse, or a cookie that has already expired is skipped
            // and not loaded.
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                String[] urlAndCookie = String.valueOf(entry.getValue()).split("\n", 2);
                HttpUrl url = HttpUrl.parse(urlAndCookie[0]);
                Cookie cookie = url == null || urlAndCookie.length < 2 ? null : Cookie.parse(url, urlAndCookie[1]);
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.put(entry.getKey(), cookie);
                }
            }
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> responseCookies) {
            SharedPreferences.Editor editor = preferences.edit();
            for (Cookie cookie : responseCookies) {
                // Example: domain host, path / and name SID give the key host/|SID, so a new
                // cookie with the same domain, path and name replaces the old one.
                String key = cookie.domain() + cookie.path() + "|" + cookie.name();
                // A cookie whose expiry is now or already past means the server is deleting it, so
                // it is removed from both memory and preferences.
                if (cookie.expiresAt() <= System.currentTimeMillis()) {
                    cookies.remove(key);
                    editor.remove(key);
                } else {
                    cookies.put(key, cookie);
                    // Session cookies without an expiry stay in memory only, so they are gone
                    // after a restart.
                    if (cookie.persistent()) {
                        editor.putString(key, url + "\n" + cookie);
                    }
                }
            }
            // apply writes the preferences asynchronously; the in-memory map is already up to
            // date.
            editor.apply();
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            for (Cookie cookie : cookies.values()) {
                // Expiry is checked again at load time because cookies can lapse after being
                // saved; matches applies OkHttp's domain, path and secure rules.
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }

        void clear() {
            cookies.clear();
            // Empties the whole cookie preferences file as well as the in-memory map.
            preferences.edit().clear().apply();
        }
    }
}
