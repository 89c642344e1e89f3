/*
 * Refreshes the owner's PK board when the PK data request succeeds and toasts the error message
 * when it fails; the emitted data itself is not read.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class PkDataObserver implements SingleObserver<RoomPkData> {
    final AvRoomGameFragment owner;

    PkDataObserver(AvRoomGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(RoomPkData roomPkData) {
        owner.pkBoardView.refreshBoard();
    }

    @Override
    public void onError(Throwable e) {
        owner.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Tracked in the fragment's composite so it is disposed with the fragment's other
        // subscriptions.
        owner.mCompositeDisposable.add(d);
    }
}
