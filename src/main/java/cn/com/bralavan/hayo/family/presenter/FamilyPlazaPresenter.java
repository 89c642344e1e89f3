package cn.com.bralavan.hayo.family.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.SimpleStatusView;

/**
 * 广场列表
 */
public class FamilyPlazaPresenter extends BaseMvpPresenter<SimpleStatusView> {
}
