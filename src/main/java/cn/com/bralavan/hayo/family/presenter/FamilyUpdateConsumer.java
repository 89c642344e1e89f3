/*
 * Keeps FamilyHomePresenter in step with family update events. An event for the family being shown
 * replaces the cached info and redraws the view. An event with no family closes the view only when
 * the cached family's enter status is 1, and any other event is ignored.
 */
package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.event.FamilyUpdateEvent;

import io.reactivex.functions.Consumer;

class FamilyUpdateConsumer implements Consumer<FamilyUpdateEvent> {
    final FamilyHomePresenter presenter;

    FamilyUpdateConsumer(FamilyHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FamilyUpdateEvent familyUpdateEvent) throws Exception {
        // presenter.familyInfo must be set here, because its id is read for the comparison.
        if (familyUpdateEvent.getFamilyInfo() != null && presenter.familyInfo.getFamilyId().equals(familyUpdateEvent.getFamilyInfo().getFamilyId())) {
            presenter.familyInfo = familyUpdateEvent.getFamilyInfo();
            presenter.getMvpView().showFamilyInfo(familyUpdateEvent.getFamilyInfo());
        } else if (familyUpdateEvent.getFamilyInfo() == null && presenter.familyInfo.getEnterStatus() == 1) {
            presenter.getMvpView().close();
        }
    }
}
