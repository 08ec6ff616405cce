/*
 * Maps the server's REST endpoints onto Java methods with Retrofit annotations and builds the
 * client that carries them. Paths are relative, so Retrofit resolves each one against the baseUrl
 * given to Creator.create; some sit under api/ and others under api/v1/, and the list endpoints
 * add a fixed mode=all query. Creator sets up an OkHttp client with 30-second connect and read
 * timeouts, a cookie jar and three interceptors. It adds a Gson converter with an ISO date adapter
 * and JsonIgnore field exclusion, plus a custom Rx call adapter that serves the Single,
 * Completable and Observable return types.
 */
package com.dorvilio.ukey.data.remote.api;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvilio.ukey.data.bus.RxBus;
import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager;
import com.dorvilio.ukey.data.model.ApiVersionInfo;
import com.dorvilio.ukey.data.model.auth.AuthenticationCheck;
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
import com.dorvilio.ukey.data.model.sync.CertificatesContainerVersion;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.data.remote.api.adapter.RxErrorHandlingCallAdapterFactory;
import com.dorvilio.ukey.data.remote.api.interceptors.AuthentificatonCheckInterceptor;
import com.dorvilio.ukey.data.remote.api.interceptors.ConnectivityInterceptor;
import com.dorvilio.ukey.data.remote.api.interceptors.HeadersInterceptor;
import com.dorvilio.ukey.util.annotations.JsonIgnore;
import com.dorvilio.ukey.util.date.ISODateAdapter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

public interface ApiRetrofitService {
    /**
     * Completable endpoints discard any response body and only report success or an error.
     */
    @POST("api/auth/signup")
    Completable signUp(@Body User user);

    @POST("api/auth/forgot")
    Completable restorePassword(@Body RestorePasswordModel restorePasswordModel);

    @POST("api/users/password")
    Completable changePassword(@Body ChangePasswordModel changePasswordModel);

    @POST("api/auth/signin")
    Single<Token> signIn(@Body LoginCredential loginCredential);

    @GET("api/profile")
    Single<Profile> getProfile();

    /**
     * The image part carries its own form name and content, since Retrofit forbids a part name in
     * the annotation when the parameter is a MultipartBody.Part.
     */
    @Multipart
    @POST("api/users/picture")
    Single<Profile> uploadProfilePicture(
            @Part MultipartBody.Part image
    );

    @GET("api/acsk")
    Single<List<CAProvider>> getCaProviders();

    @GET("api/properties/certificates/version")
    Single<CertificatesContainerVersion> getCertificatesVersion();

    /**
     * Streaming hands back the raw ResponseBody without buffering it in memory, so the caller must
     * read and close it; no Gson conversion applies.
     */
    @Streaming
    @GET("api/properties/certificates")
    Single<ResponseBody> getCertificatesFile();

    /**
     * The fixed mode=all query is part of the relative URL, and no parameter narrows the list by
     * user.
     */
    @GET("api/keys?mode=all")
    Observable<List<Key>> getKeys();

    /**
     * The id goes in the path and the whole key in the body; Retrofit URL-encodes path values.
     */
    @PUT("api/keys/{keyId}")
    Completable updateKey(@Path("keyId") String keyId, @Body Key keyModel);

    @GET("api/keys/{keyId}")
    Single<Key> getKey(@Path("keyId") String keyId);

    @GET("api/acsk/{acskId}/certificates")
    Single<List<ProviderCertificate>> getProviderCertificates(@Path("acskId") String providerId);

    @POST("api/keys")
    Completable createKey(@Body FullKeyModel fullKeyModel);

    @DELETE("api/keys/{keyId}")
    Completable deleteKey(@Path("keyId") String keyId);

    @POST("api/auth/signout")
    Completable signOut();

    @POST("api/users/logoutDevice/{deviceId}")
    Completable logoutDevice(@Path("deviceId") String deviceId);

    /**
     * The key password travels as the password query parameter of this GET, as it does in
     * checkCloudKey.
     */
    @GET("api/cloudkeys/{keyId}/certificate")
    Single<CloudKeyCertificate> getCloudKeyCertificate(@Path("keyId") String keyId, @Query("password") String keyPassword);

    @GET("api/cloudkeys/{keyId}/check")
    Single<CloudKeyExistence> checkCloudKey(@Path("keyId") String keyId, @Query("password") String password);

    @GET("api/remotekey/providers")
    Single<List<RemoteKeyProvider>> getRemoteKeyProviders();

    /**
     * Each map entry becomes one query parameter; Retrofit rejects a null map, key or value with
     * an IllegalArgumentException.
     */
    @GET("api/remotekey/certificate")
    Single<CloudKeyCertificate> getRemoteKeyCertificate(@QueryMap Map<String, String> params);

    @GET("api/remotekey/check")
    Single<CloudKeyExistence> checkRemoteKey(@QueryMap Map<String, String> params);

    @POST("api/cloudkeys/{keyId}/sign")
    Single<CloudKeySignature> signWithCloudKey(@Path("keyId") String keyId, @Body CloudKeySignatureRequest cloudKeySignatureRequest);

    /**
     * The model goes as a part named signature_model; being a RequestBody built by the caller, it
     * bypasses the Gson converter. Each file part names itself.
     */
    @Multipart
    @POST("api/v1/signatures/file")
    Single<FileSignature> signFile(
            @Part("signature_model") RequestBody signatureModel,
            @Part List<MultipartBody.Part> fileParts);

    @GET("api/v1/requests?mode=all")
    Observable<List<CommonRequest>> getRequests();

    @POST("api/requests")
    Completable createRequest(@Body Request request);

    /**
     * Both ids are String path segments, and the body is streamed like getCertificatesFile.
     */
    @Streaming
    @GET("api/v1/requests/file/{requestId}/uploads/{fileId}")
    Single<ResponseBody> downloadRequestFile(@Path("requestId") String requestId, @Path("fileId") String fileId);

    /**
     * No Body is declared, so Retrofit sends an empty request body for this PUT, as it does for
     * the bodiless signOut and logoutDevice POSTs.
     */
    @PUT("api/v1/requests/{requestId}/cancel")
    Completable cancelRequest(@Path("requestId") String requestId);

    @GET("api/v1/signatures?mode=all")
    Observable<List<CommonSignature>> getSignatures();

    @DELETE("api/v1/signatures/{signatureId}")
    Completable deleteSignature(@Path("signatureId") String signatureId);

    /**
     * Buffer and file requests share the requests path but differ in the buffer or file segment
     * and in the parsed model type.
     */
    @GET("api/v1/requests/buffer/{requestId}")
    Single<BufferRequest> getBufferRequest(@Path("requestId") String requestId);

    @GET("api/v1/requests/file/{requestId}")
    Single<FileRequest> getFileRequest(@Path("requestId") String requestId);

    @POST("api/v1/signatures/buffer")
    Single<BufferSignature> signBuffer(@Body BufferSignatureOut bufferSignatureOut);

    @POST("api/v1/billing/subscribe/android")
    Completable subscribe(@Body Subscription subscription);

    @GET("api/v1/signatures/buffer/{signatureId}")
    Single<BufferSignature> getBufferSignature(@Path("signatureId") String signatureId);

    /**
     * Unlike the other auth calls this returns a parsed AuthenticationCheck body rather than a
     * bare Completable.
     */
    @GET("api/auth/check")
    Single<AuthenticationCheck> checkAuthentication();


    @GET("api/auth/request/{authRequestId}")
    Single<AuthRequest> getAuthRequest(@Path("authRequestId") String requestId);

    /**
     * The status travels wrapped in an AuthRequestStatusModel JSON body.
     */
    @POST("api/auth/request/{authRequestId}/status")
    Completable updateAuthRequestStatus(@Path("authRequestId") String authRequestId, @Body AuthRequestStatusModel requestStatusModel);

    @GET("api/v1/signatures/file/{signatureId}")
    Single<FileSignature> getFileSignature(@Path("signatureId") String signatureId);

    @GET("api/version")
    Single<ApiVersionInfo> getApiVersion();

    /**
     * Nested classes in an interface are implicitly public and static, so callers reach this as
     * ApiRetrofitService.Creator.
     */
    class Creator {

        /**
         * Retrofit rejects a base URL whose path does not end with a slash, and every relative
         * endpoint path above is appended to it.
         */
        public static ApiRetrofitService create(
                String baseUrl,
                Context context,
                CookieJar persistentCookieJar,
                RxBus bus,
                AuthTokenManager tokenManager
        ) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // 30000 ms gives 30 seconds for connecting and for each read; the write timeout keeps
            // OkHttp's default.
            clientBuilder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
            clientBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS);
            // Cookies set by responses are handed to the supplied jar, and those it returns are
            // attached to later requests.
            clientBuilder.cookieJar(persistentCookieJar);
            // Application interceptors run in the order added: ConnectivityInterceptor sees each
            // request first, then HeadersInterceptor, then AuthentificatonCheckInterceptor.
            // Responses pass back in reverse order, so reordering changes which one can
            // short-circuit the others.
            clientBuilder.addInterceptor(new ConnectivityInterceptor(context));
            clientBuilder.addInterceptor(new HeadersInterceptor(context, tokenManager));
            clientBuilder.addInterceptor(new AuthentificatonCheckInterceptor(bus));

            // Skip fields annotated with @JsonIgnore
            ExclusionStrategy strategy = new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    JsonIgnore excludeField = f.getAnnotation(JsonIgnore.class);
                    return excludeField != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> incomingClass) {
                    return false;
                }
            };

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new ISODateAdapter());
            // Registering the strategy for serialization and deserialization separately has the
            // same effect as setExclusionStrategies in ApiModelsUtil, so both Gson instances drop
            // the same fields.
            gsonBuilder.addSerializationExclusionStrategy(strategy);
            gsonBuilder.addDeserializationExclusionStrategy(strategy);
            Gson gson = gsonBuilder.create();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(baseUrl);
            retrofitBuilder.client(clientBuilder.build());
            // This Gson writes Body objects and parses JSON responses; ResponseBody and
            // RequestBody values bypass it.
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            // The only Rx call adapter registered, so it has to handle every Single, Completable
            // and Observable return type declared above.
            retrofitBuilder.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());

            Retrofit retrofit = retrofitBuilder.build();
            // Returns a dynamic proxy implementing this interface. Retrofit checks each method's
            // annotations on its first invocation, so a malformed declaration fails then rather
            // than here.
            return retrofit.create(ApiRetrofitService.class);
        }
    }
}
