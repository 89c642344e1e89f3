/*
 * Acts as a flatMap step that stores each FamilyMoneyManagementInfo in presenter.summary of
 * FamilyCurrencyPresenter. It then re-emits that field, so downstream receives the same object the
 * presenter holds.
 */
package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

class FamilyMoneyManagementMapper implements Function<FamilyMoneyManagementInfo, SingleSource<FamilyMoneyManagementInfo>> {
    final FamilyCurrencyPresenter presenter;

    FamilyMoneyManagementMapper(FamilyCurrencyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SingleSource<FamilyMoneyManagementInfo> apply(FamilyMoneyManagementInfo familyMoneyManagementInfo) throws Exception {
        // The value is assigned before emission, so summary is already set when subscribers see
        // it.
        presenter.summary = familyMoneyManagementInfo;
        return Single.just(presenter.summary);
    }
}
