package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.roomview.FindTabView;

/**
 * <p>
 * Package cn.com.bralavan.hayo.home.presenter
 */

public class FindTabFragmentPresenter extends BaseMvpPresenter<FindTabView> {

}
