package com.dratavan.xchat_android_library.base.mvp;

import com.dratavan.xchat_android_library.base.MvpView;
import com.dratavan.xchat_android_library.base.Presenter;

/**
 * Makes the presenter of one host; MvpProxy calls it once, when the presenter is first needed.
 */
public interface PresenterFactory<V extends MvpView, P extends Presenter<V>> {

    P createMvpPresenter();
}
