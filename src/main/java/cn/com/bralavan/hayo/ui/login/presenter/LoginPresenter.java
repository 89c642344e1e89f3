/*
 * Presenter for a plain MvpView that adds nothing to BaseMvpPresenter.
 */
package cn.com.bralavan.hayo.ui.login.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;

public class LoginPresenter extends BaseMvpPresenter<com.dratavan.xchat_android_library.base.MvpView> {
}
