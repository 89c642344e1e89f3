package cn.com.bralavan.hayo.base;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * Base of the screens that have no presenter of their own. It is BaseMvpActivity with an empty
 * view type, so plain screens get the same title bar, status pages, dialog manager, permission
 * and broadcast handling as the MVP ones; with no presenter annotation none is created.
 */
public abstract class BaseActivity extends BaseMvpActivity<MvpView, BaseMvpPresenter<MvpView>> implements MvpView {
}
