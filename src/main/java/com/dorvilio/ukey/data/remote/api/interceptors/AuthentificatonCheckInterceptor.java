/*
 * OkHttp interceptor that passes every request on unchanged and, whenever the server answers 401,
 * posts an authentication-error event on the shared bus while still returning that response to the
 * caller.
 */
package com.dorvilio.ukey.data.remote.api.interceptors;

import com.dorvilio.ukey.data.bus.BusEvent;
import com.dorvilio.ukey.data.bus.RxBus;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthentificatonCheckInterceptor implements Interceptor {

    private RxBus bus;

    public AuthentificatonCheckInterceptor(RxBus bus) {
        this.bus = bus;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // Listeners on the bus react to the event; the response itself is not altered or consumed
        // here.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            bus.post(new BusEvent.AuthenticationError());
        }

        return response;
    }
}
