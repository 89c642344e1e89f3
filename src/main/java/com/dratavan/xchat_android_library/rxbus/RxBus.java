package com.dratavan.xchat_android_library.rxbus;

import io.reactivex.g;
import io.reactivex.processors.PublishProcessor;

public class RxBus {

    private final io.reactivex.processors.a_2<Object> subject;

    /**
     * Holder idiom: INSTANCE is created lazily and once, on the first getInstance call, and class
     * initialization makes this thread-safe.
     */
    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getInstance() {
        return RxBus.SingletonHolder.INSTANCE;
    }

    private RxBus() {
        subject = PublishProcessor.g().f();
    }

    public void post(Object event) {
        new io.reactivex.subscribers.b_2<>(subject).onNext(event);
    }

    public <T> g<T> toObservable(Class<T> type) {
        return subject.b(type);
    }

}
