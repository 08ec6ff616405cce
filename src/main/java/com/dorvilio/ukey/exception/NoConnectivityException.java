package com.dorvilio.ukey.exception;

import java.io.IOException;

/**
 * Signals that the device has no network connection. It is an IOException so that an OkHttp
 * interceptor can throw it.
 */
public class NoConnectivityException extends IOException {
    public NoConnectivityException() {
        super("No internet connection");
    }
}
