package com.dratavan.xchat_android_library.base.mvp;

import com.dratavan.xchat_android_library.base.MvpView;
import com.dratavan.xchat_android_library.base.Presenter;

/**
 * What a presenter host (an activity or fragment backed by MvpProxy) offers: its presenter and
 * the factory that makes it, which may be replaced before the presenter is first asked for.
 */
public interface PresenterProxy<V extends MvpView, P extends Presenter<V>> {

    P getMvpPresenter();

    PresenterFactory<V, P> getPresenterFactory();

    void setPresenterFactory(PresenterFactory<V, P> presenterFactory);
}
