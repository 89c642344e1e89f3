package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;

/**
 * <p>
 * Package cn.com.bralavan.hayo.home.presenter
 */
public class KTVFragmentPresenter extends BaseMvpPresenter<com.dratavan.xchat_android_library.base.MvpView> {
}
