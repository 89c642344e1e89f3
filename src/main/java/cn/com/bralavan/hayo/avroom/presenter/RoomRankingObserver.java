/*
 * On each Long it receives, loads page 1 of the day ranking for a single room. The data goes to
 * the presenter's view only when the result succeeds and a view is attached. Errors are printed.
 * The subscription is kept in the presenter's disposable field, shared with OnlineCountObserver.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.dratavan.xchat_android_core.room.model.RoomContributeListModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RoomRankingObserver implements Observer<Long> {
    final AvRoomPresenter presenter;

    RoomRankingObserver(AvRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.disposable = disposable;
    }

    @Override
    public void onNext(Long aLong) {
        RoomContributeListModel.get().getSingleRoomRanking(1, "day").subscribe((result, throwable) -> {
            if (throwable != null) {
                throwable.printStackTrace();
            } else {
                if (result != null && result.isSuccess() && presenter.getMvpView() != null) {
                    //更新排行榜信息
                    presenter.getMvpView().onRoomRankingLoaded(result.getData());
                }
            }
        });
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
