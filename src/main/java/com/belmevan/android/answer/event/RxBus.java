/*
 * Singleton bus: post pushes any object into one subject, and toObservable filters that stream to
 * a single class.
 */
package com.belmevan.android.answer.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Subscribers only see events posted after they subscribe.
 */
public class RxBus {

    private static final RxBus sInstance = new RxBus();

    /**
     * toSerialized lets posts from several threads arrive one at a time; ofType also passes
     * subclasses of the requested type.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
