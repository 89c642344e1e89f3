/*
 * Acts as a flatMap step that stores each loaded FamilyInfo in presenter.familyInfo, where other
 * FamilyHomePresenter handlers read the family id. It then passes the same object downstream
 * unchanged.
 */
package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

class FamilyInfoMapper implements Function<FamilyInfo, SingleSource<? extends FamilyInfo>> {
    final FamilyHomePresenter presenter;

    FamilyInfoMapper(FamilyHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SingleSource<? extends FamilyInfo> apply(FamilyInfo familyInfo) throws Exception {
        presenter.familyInfo = familyInfo;

        return Single.just(familyInfo);
    }
}
