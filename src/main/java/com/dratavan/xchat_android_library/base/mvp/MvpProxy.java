/*
 * Ties a host's lifecycle to one presenter made on demand. onStart, onResume and
 * onSaveInstanceState go through getPresenter, so the first of them builds the presenter from
 * mFactory and hands it the nested bundle from mBundle. onRestoreInstanceState only stores that
 * bundle, so it must run before the first getPresenter for the state to arrive. mIsViewAttached
 * pairs the single attach in onResume with the detach in onDestroy.
 */
package com.dratavan.xchat_android_library.base.mvp;

import android.os.Bundle;

import com.dratavan.xchat_android_library.base.MvpView;
import com.dratavan.xchat_android_library.base.Presenter;

/**
 * Carries a host's lifecycle to its presenter. The presenter is made on first demand (so a
 * factory set before then is used), gets the state it saved before the host was recreated, and
 * is given the view on the first resume. Every call is a no-op for a host without a presenter.
 */
public class MvpProxy<V extends MvpView, P extends Presenter<? super V>> {

    /**
     * Key under which onSaveInstanceState nests the presenter's own bundle and getPresenter reads
     * it back.
     */
    private static final String KEY_PRESENTER = "presenter";

    private PresenterFactory<V, P> mFactory;
    private P mPresenter;
    private Bundle mBundle;
    private boolean mIsViewAttached;

    public MvpProxy(PresenterFactory<V, P> presenterFactory) {
        this.mFactory = presenterFactory;
    }

    public void setPresenterFactory(PresenterFactory<V, P> presenterFactory) {
        // Once the presenter exists the factory is not consulted again, so a late change would
        // have no effect.
        if (mPresenter != null) {
            throw new IllegalArgumentException("setPresenterFactory must be called before the presenter is created");
        }
        this.mFactory = presenterFactory;
    }

    public PresenterFactory<V, P> getPresenterFactory() {
        return mFactory;
    }

    public P getPresenter() {
        if (mPresenter == null && mFactory != null) {
            mPresenter = mFactory.createMvpPresenter();
            // With no restored bundle, or one lacking the key, the presenter gets null.
            mPresenter.onCreatePresenter(mBundle == null ? null : mBundle.getBundle(KEY_PRESENTER));
        }
        return mPresenter;
    }

    public void onStart() {
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onStartPresenter();
        }
    }

    public void onResume(V view) {
        P presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        // Attaches only on the first resume after creation or destroy; later resumes just forward
        // onResumePresenter.
        if (!mIsViewAttached) {
            presenter.attachMvpView(view);
            mIsViewAttached = true;
        }
        presenter.onResumePresenter();
    }

    public void onPause() {
        if (mPresenter != null) {
            mPresenter.onPausePresenter();
        }
    }

    public void onStop() {
        if (mPresenter != null) {
            mPresenter.onStopPresenter();
        }
    }

    public void onDestroy() {
        if (mPresenter != null) {
            if (mIsViewAttached) {
                mPresenter.detachMvpView();
                mIsViewAttached = false;
            }
            mPresenter.onDestroyPresenter();
            // Clearing it lets a later getPresenter build a new presenter, which reads the same
            // mBundle again.
            mPresenter = null;
        }
    }

    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // This can create the presenter if no lifecycle call has done so yet.
        P presenter = getPresenter();
        if (presenter != null) {
            Bundle presenterState = new Bundle();
            presenter.onSaveInstanceState(presenterState);
            bundle.putBundle(KEY_PRESENTER, presenterState);
        }
        return bundle;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mBundle = savedInstanceState;
    }
}
