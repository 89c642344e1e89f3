package cn.com.bralavan.hayo.family.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.SimpleInfoView;

/**
 * 选择好友
 */

public class FamilySelectFriendPresenter extends BaseMvpPresenter<SimpleInfoView> {
}
