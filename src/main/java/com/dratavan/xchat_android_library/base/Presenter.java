package com.dratavan.xchat_android_library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A presenter driven by MvpProxy: created once per host, told about the host's lifecycle, and
 * given its view on the first resume (or earlier through attachMvpView). V is usually an MvpView;
 * presenters without a view of their own use Object.
 */
public interface Presenter<V> {

    /**
     * Called once right after the presenter is made. savedState is the bundle the presenter wrote
     * in onSaveInstanceState before the host was recreated, or null.
     */
    void onCreatePresenter(@Nullable Bundle savedState);

    void attachMvpView(V view);

    void onStartPresenter();

    void onResumePresenter();

    void onPausePresenter();

    void onStopPresenter();

    void detachMvpView();

    void onDestroyPresenter();

    void onSaveInstanceState(Bundle outState);

    V getMvpView();
}
