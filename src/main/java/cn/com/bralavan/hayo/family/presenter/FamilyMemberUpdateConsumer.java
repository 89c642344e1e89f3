/*
 * On each member update event, asks FamilyHomePresenter's view to reload the family whose id is
 * held in presenter.familyInfo. Both the view and familyInfo must be set by then.
 */
package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.event.FamilyMemberUpdateEvent;

import io.reactivex.functions.Consumer;

class FamilyMemberUpdateConsumer implements Consumer<FamilyMemberUpdateEvent> {
    final FamilyHomePresenter presenter;

    FamilyMemberUpdateConsumer(FamilyHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FamilyMemberUpdateEvent event) throws Exception {
        presenter.getMvpView().loadFamilyInfo(presenter.familyInfo.getFamilyId());
    }
}
