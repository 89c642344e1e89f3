/*
 * Process-wide publish/subscribe bus: post pushes any object into one serialized PublishProcessor,
 * and toObservable gives each subscriber only events of the requested type posted after it
 * subscribed, with nothing replayed.
 */
package com.dratavan.xchat_android_library.rxbus;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

public class RxBus {

    private final io.reactivex.processors.FlowableProcessor<Object> subject;

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getInstance() {
        return RxBus.SingletonHolder.INSTANCE;
    }

    public static RxBus get() {
        return getInstance();
    }

    private RxBus() {
        subject = PublishProcessor.create().toSerialized();
    }

    public void post(Object event) {
        new io.reactivex.subscribers.SerializedSubscriber<>(subject).onNext(event);
    }

    public <T> Flowable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }

}
