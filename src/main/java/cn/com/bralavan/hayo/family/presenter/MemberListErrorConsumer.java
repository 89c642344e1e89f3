/*
 * Error handler for a member-list page request: it clears the presenter's loading flag and leaves
 * pageIndex unchanged.
 */
package cn.com.bralavan.hayo.family.presenter;

import io.reactivex.functions.Consumer;

class MemberListErrorConsumer implements Consumer<Throwable> {
    final FamilyMemberListPresenter presenter;

    MemberListErrorConsumer(FamilyMemberListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // MemberListPageFunction clears the same flag on success, so either outcome ends the load.
        presenter.loading = false;
    }
}
