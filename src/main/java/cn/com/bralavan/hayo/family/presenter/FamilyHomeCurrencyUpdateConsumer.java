package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.event.FamilyCurrencyUpdateEvent;

import io.reactivex.functions.Consumer;

/**
 * Any currency change reloads the family by id. It is ignored while presenter.familyInfo is not set
 * or no view is attached.
 */
class FamilyHomeCurrencyUpdateConsumer implements Consumer<FamilyCurrencyUpdateEvent> {
    final FamilyHomePresenter presenter;

    FamilyHomeCurrencyUpdateConsumer(FamilyHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FamilyCurrencyUpdateEvent event) throws Exception {
        //刷新家族主页信息
        if (presenter.familyInfo == null || presenter.getMvpView() == null) {
            return;
        }
        presenter.getMvpView().loadFamilyInfo(presenter.familyInfo.getFamilyId());
    }
}
