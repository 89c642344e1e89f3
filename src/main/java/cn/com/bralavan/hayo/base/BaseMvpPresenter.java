package cn.com.bralavan.hayo.base;

import com.dratavan.xchat_android_library.base.AbstractMvpPresenter;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * Base of the app's presenters. The view attachment, the presenter lifecycle and the Rx lifecycle
 * binding (bindToLifecycle, bindUntilEvent with PresenterEvent) come from AbstractMvpPresenter;
 * this class is the app-side anchor that every screen's presenter extends, so app-wide presenter
 * behaviour has one place.
 */
public class BaseMvpPresenter<V extends MvpView> extends AbstractMvpPresenter<V> {
}
