package com.dratavan.xchat_android_library.base.mvp;

import com.dratavan.xchat_android_library.base.MvpView;
import com.dratavan.xchat_android_library.base.Presenter;

/**
 * Makes the presenter of one host; MvpProxy calls it once, when the presenter is first needed.
 * The presenter may be typed with a super-interface of the host's view type.
 */
public interface PresenterFactory<V extends MvpView, P extends Presenter<? super V>> {

    P createMvpPresenter();
}
