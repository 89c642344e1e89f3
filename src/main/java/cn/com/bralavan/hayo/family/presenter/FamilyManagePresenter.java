/*
 * Empty presenter for a SimpleDetailView that adds nothing to BaseMvpPresenter.
 */
package cn.com.bralavan.hayo.family.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.SimpleDetailView;

public class FamilyManagePresenter extends BaseMvpPresenter<SimpleDetailView> {
}
