package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.event.FamilyMemberUpdateEvent;

import io.reactivex.functions.Consumer;

/**
 * The family's members changed (someone joined, left or was removed): the list drops what it shows, so
 * it is loaded again.
 */
class MemberUpdateConsumer implements Consumer<FamilyMemberUpdateEvent> {
    final FamilyMemberListPresenter presenter;

    MemberUpdateConsumer(FamilyMemberListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FamilyMemberUpdateEvent event) throws Exception {
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().clearData();
        }
    }
}
