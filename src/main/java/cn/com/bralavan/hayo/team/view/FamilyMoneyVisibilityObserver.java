/*
 * Receives the family info once and shows the money statistics section of the management screen
 * only when isOpenMoney is true; otherwise it hides that section.
 */
package cn.com.bralavan.hayo.team.view;

import android.view.View;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/*************************************************
 * 管理模块::获取公会信息::检测资金统计流水是否开放
 ************************************************/
class FamilyMoneyVisibilityObserver implements SingleObserver<FamilyInfo> {
    final NimTeamManagementActivity activity;

    FamilyMoneyVisibilityObserver(NimTeamManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FamilyInfo familyInfo) {
        if (familyInfo.isOpenMoney()) {
            activity.mBinding.moneyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.mBinding.moneyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Errors are swallowed, so a failed request leaves moneyLayout at whatever visibility it
     * already had.
     */
    @Override
    public void onError(Throwable e) {
    }

    /**
     * The disposable is not kept, so this observer cannot cancel the request itself.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }
}
