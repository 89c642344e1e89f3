/*
 * Error handler for the manager-list load that tells the view the load failed, dropping the
 * throwable's details.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import io.reactivex.functions.Consumer;

class ManagerErrorConsumer implements Consumer<Throwable> {
    final RoomManagerPresenter presenter;

    ManagerErrorConsumer(RoomManagerPresenter roomManagerPresenter) {
        this.presenter = roomManagerPresenter;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        // Skipped when the view is detached.
        if (this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onManagerListLoadFailed();
        }
    }
}
