/*
 * OkHttp interceptor that fails at once with NoConnectivityException when the device reports no
 * network, and otherwise forwards the request. After a failed call it checks the network again, so
 * that a connection dropped mid-request is reported as lost connectivity rather than as a server
 * fault.
 */
package com.dorvilio.ukey.data.remote.api.interceptors;

import android.content.Context;

import com.dorvilio.ukey.exception.NoConnectivityException;
import com.dorvilio.ukey.exception.ServerConnectionFailedException;
import com.dorvilio.ukey.util.NetworkUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {

    private Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    private void checkConnectivity() throws NoConnectivityException {
        NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType(context);
        if (networkType == NetworkUtil.NetworkType.NOT_CONNECTED) {
            throw new NoConnectivityException();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Checked before proceeding, so no request is attempted while offline.
        checkConnectivity();

        try {
            return chain.proceed(chain.request());
        } catch (SocketTimeoutException | ConnectException e) {
            // A lost connection is reported in preference to a server failure
            checkConnectivity();
            // With the network still up, timeouts and refused connections become
            // ServerConnectionFailedException, an IOException that wraps the original cause.
            throw new ServerConnectionFailedException(e);
        } catch (Exception e) {
            checkConnectivity();
            throw e;
        }
    }
}
