/*
 * Handles a failed member load for the invite screen: it prints the stack trace, then reports the
 * message together with the position captured at construction.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import io.reactivex.functions.Consumer;

class InviteErrorConsumer implements Consumer<Throwable> {
    final RoomInvitePresenter presenter;
    final int position;

    InviteErrorConsumer(RoomInvitePresenter roomInvitePresenter, int i) {
        this.presenter = roomInvitePresenter;
        this.position = i;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        // The trace is printed even when no view is attached.
        th.printStackTrace();
        if (this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onMembersLoadFailed(th.getMessage(), this.position);
        }
    }
}
