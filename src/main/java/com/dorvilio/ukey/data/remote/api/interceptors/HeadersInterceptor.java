/*
 * OkHttp interceptor that rebuilds each outgoing request with an Accept-Language header from the
 * lang_key string resource and, when the token manager holds a non-empty token, an Authorization
 * header carrying that token as is.
 */
package com.dorvilio.ukey.data.remote.api.interceptors;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager;
import com.dorvilio.ukey.util.Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadersInterceptor implements Interceptor {

    private Context context;
    private AuthTokenManager authTokenManager;

    public HeadersInterceptor(Context context, AuthTokenManager authTokenManager) {
        this.context = context;
        this.authTokenManager = authTokenManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        builder.header("Accept-Language", context.getString(R.string.lang_key));

        String token = authTokenManager.getToken();
        // With no token the header is left out, so those calls go out unauthenticated; header()
        // replaces any value already set on the request.
        if (!Util.isStringEmpty(token))
            builder.header("Authorization", token);

        return chain.proceed(builder.build());
    }
}
