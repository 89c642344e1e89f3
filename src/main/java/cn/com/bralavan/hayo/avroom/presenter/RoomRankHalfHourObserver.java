/*
 * Single observer for the half-hour ranking that shows the caller's own entry and the rank list on
 * success. On null data or error it falls back to the loading view. It reads the presenter's
 * mMvpView field directly rather than through a getter.
 */
package cn.com.bralavan.hayo.avroom.presenter;


import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class RoomRankHalfHourObserver implements SingleObserver<RoomRankHalfHourDataInfo> {
    final RoomRankHalfHourPresenter presenter;

    RoomRankHalfHourObserver(RoomRankHalfHourPresenter roomRankHalfHourPresenter) {
        this.presenter = roomRankHalfHourPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(RoomRankHalfHourDataInfo roomRankHalfHourDataInfo) {
        // Null data shows the loading view instead of an empty list.
        if (roomRankHalfHourDataInfo == null) {
            if (this.presenter.mMvpView != null) {
                this.presenter.mMvpView.showLoadingView();
            }
        } else if (this.presenter.mMvpView != null) {
            // Both branches pass the same value, getMe() when present and null otherwise, so
            // showMeRank must accept null.
            if (roomRankHalfHourDataInfo.getMe() != null) {
                this.presenter.mMvpView.showMeRank(roomRankHalfHourDataInfo.getMe());
            } else {
                this.presenter.mMvpView.showMeRank(null);
            }
            this.presenter.mMvpView.showRankList(roomRankHalfHourDataInfo.getRankVoList());
        }
    }

    @Override
    public void onError(Throwable th) {
        if (this.presenter.mMvpView != null) {
            this.presenter.mMvpView.showLoadingView();
        }
        // The toast is shown even when no view is attached.
        ToastUtil.show(th.getMessage());
    }
}
