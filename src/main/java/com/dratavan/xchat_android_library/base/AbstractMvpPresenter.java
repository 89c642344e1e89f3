package com.dratavan.xchat_android_library.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base presenter: holds the view between attach and detach and publishes its lifecycle as
 * PresenterEvents, so requests composed with bindUntilEvent or bindToLifecycle stop on time.
 */
public abstract class AbstractMvpPresenter<V> implements Presenter<V> {

    /**
     * Pairs each event with the one that ends what was started in it.
     */
    private static final Function<PresenterEvent, PresenterEvent> PRESENTER_LIFECYCLE = event -> {
        switch (event) {
            case CREATE:
                return PresenterEvent.DESTROY;
            case START:
                return PresenterEvent.STOP;
            case RESUME:
                return PresenterEvent.PAUSE;
            case PAUSE:
                return PresenterEvent.STOP;
            case STOP:
                return PresenterEvent.DESTROY;
            default:
                throw new OutsideLifecycleException("Cannot bind to presenter lifecycle after destroy.");
        }
    };

    private final BehaviorSubject<PresenterEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * The attached view; null before the first attach and after detach. Public, because the
     * presenters' callbacks are classes of their own and read it.
     */
    public V mMvpView;

    public <T> LifecycleTransformer<T> bindUntilEvent(PresenterEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, PRESENTER_LIFECYCLE);
    }

    @CallSuper
    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        lifecycleSubject.onNext(PresenterEvent.CREATE);
    }

    @Override
    public void attachMvpView(V view) {
        mMvpView = view;
    }

    @CallSuper
    @Override
    public void onStartPresenter() {
        lifecycleSubject.onNext(PresenterEvent.START);
    }

    @CallSuper
    @Override
    public void onResumePresenter() {
        lifecycleSubject.onNext(PresenterEvent.RESUME);
    }

    @CallSuper
    @Override
    public void onPausePresenter() {
        lifecycleSubject.onNext(PresenterEvent.PAUSE);
    }

    @CallSuper
    @Override
    public void onStopPresenter() {
        lifecycleSubject.onNext(PresenterEvent.STOP);
    }

    @Override
    public void detachMvpView() {
        mMvpView = null;
    }

    @CallSuper
    @Override
    public void onDestroyPresenter() {
        lifecycleSubject.onNext(PresenterEvent.DESTROY);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public V getMvpView() {
        return mMvpView;
    }
}
