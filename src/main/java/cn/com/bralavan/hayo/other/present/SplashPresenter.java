package cn.com.bralavan.hayo.other.present;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;

/**
 * Has no members of its own; everything comes from BaseMvpPresenter.
 */
public class SplashPresenter extends BaseMvpPresenter<Object> {

}
