/*
 * Reports a failed black-list load to the presenter's view as an RxJava error consumer; the
 * throwable itself is never inspected.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import io.reactivex.functions.Consumer;

class BlackErrorConsumer implements Consumer<Throwable> {
    final RoomBlackPresenter presenter;

    BlackErrorConsumer(RoomBlackPresenter roomBlackPresenter) {
        this.presenter = roomBlackPresenter;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        // The view check skips the callback once no view is attached.
        if (this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onBlackListLoadFailed();
        }
    }
}
