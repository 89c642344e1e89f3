/*
 * On each Long it receives, requests the online member count of the current room and passes it to
 * OnlineCountConsumer on the main thread, with errors printed through PrintStackTraceConsumer. The
 * subscription is stored in the presenter's disposable field, which RoomRankingObserver also
 * writes, so whichever subscribes last holds it.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import android.util.Log;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.PresenterEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

class OnlineCountObserver implements Observer<Long> {
    final AvRoomPresenter presenter;

    OnlineCountObserver(AvRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposable = d;
    }

    @Override
    public void onNext(final Long aLong) {
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        Log.e("AvRoomPresenter", "onNext: roomInfo in startGetOnlineMemberNumberJob: " + roomInfo);
        Log.e("AvRoomPresenter", "onNext: has login in IM: " + (AuthModel.get().isImLogin()));

        // Values that arrive with no current room are skipped, and each request is bound until the
        // presenter's DESTROY event.
        presenter.roomModel.startGetOnlineMemberNumberJob(roomInfo.getRoomId())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(presenter.bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new OnlineCountConsumer(this),
                        new PrintStackTraceConsumer(this));
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
