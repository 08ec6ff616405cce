package com.dorvilio.ukey.util.observers.base;

import io.reactivex.SingleObserver;

/**
 * Base SingleObserver.
 */
public abstract class BaseSingleObserver<T> implements SingleObserver<T> {
}
