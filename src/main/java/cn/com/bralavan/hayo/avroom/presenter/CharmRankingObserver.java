/*
 * Single observer for a ranking request that hands the view either the rankings from the response
 * or, when the response has no data, an empty list. On failure it forwards the error message
 * instead. The Disposable given at subscription is not kept.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import cn.com.bralavan.hayo.view.ContributorView;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class CharmRankingObserver implements SingleObserver<ServiceResult<RoomContributeDataInfo>> {
    final RoomCharmRankingPresenter presenter;

    CharmRankingObserver(RoomCharmRankingPresenter roomCharmRankingPresenter) {
        this.presenter = roomCharmRankingPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(ServiceResult<RoomContributeDataInfo> serviceResult) {
        // Null data with a view gives an empty list, so the view never gets null for missing data;
        // null data without a view falls to the next branch, which skips too because the view is
        // absent.
        if (serviceResult.getData() == null && this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onRankingsLoaded(new ArrayList<>());
        } else if (this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onRankingsLoaded(serviceResult.getData().getRankings());
        }
    }

    @Override
    public void onError(Throwable th) {
        if (this.presenter.getMvpView() != null) {
            // Only the throwable's message is passed on, and that message may itself be null.
            this.presenter.getMvpView().onRankingsLoadFailed(th.getMessage());
        }
    }
}
