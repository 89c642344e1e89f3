/*
 * Reacts to each family currency update event by telling the view of FamilyCurrencyPresenter to
 * show its empty state. The event's contents are not read.
 */
package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.event.FamilyCurrencyUpdateEvent;

import io.reactivex.functions.Consumer;

class FamilyCurrencyUpdateObserver implements Consumer<FamilyCurrencyUpdateEvent> {
    final FamilyCurrencyPresenter presenter;

    FamilyCurrencyUpdateObserver(FamilyCurrencyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FamilyCurrencyUpdateEvent event) throws Exception {
        presenter.getMvpView().showEmpty();
    }
}
