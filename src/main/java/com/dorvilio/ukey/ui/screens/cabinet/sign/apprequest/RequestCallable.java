/*
 * Callable that returns the Request given at construction, so a completed send can emit the stored
 * request.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.apprequest;

import com.dorvilio.ukey.data.model.request.Request;

import java.util.concurrent.Callable;

public final class RequestCallable implements Callable {
    @Override
    public final Object call() {
        return this.request;
    }

    private final Request request;

    public RequestCallable(Request request) {
        this.request = request;
    }
}
