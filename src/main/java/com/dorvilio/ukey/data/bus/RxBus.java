package com.dorvilio.ukey.data.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * RxBus. Actually it's public {@link PublishSubject#create()} for {@link Object}.
 */
public class RxBus {

    /**
     * A PublishSubject has no replay: a subscriber gets only events posted after it subscribes.
     */
    private final Subject<Object> subject = PublishSubject.create();

    public Observable<Object> observe() {
        return subject;
    }

    /**
     * Calls must not overlap across threads, because a plain PublishSubject does not serialize
     * onNext.
     */
    public void post(Object event) {
        subject.onNext(event);
    }
}
