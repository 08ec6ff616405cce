/*
 * Set by the ON_START and ON_STOP lifecycle events, so isStarted() tells whether the owner is
 * currently started. It reads false until the first ON_START arrives.
 */
package com.dorvilio.ukey.util.lifecycle;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * Keep track of application state.
 */
public class ApplicationObserver implements LifecycleObserver {

    private boolean started = false;

    public boolean isStarted() {
        return started;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        started = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        started = false;
    }

}
