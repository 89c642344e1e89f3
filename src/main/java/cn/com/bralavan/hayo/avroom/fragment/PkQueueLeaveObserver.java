/*
 * Same flow as the join observer, but for leaving. The returned queue updates the dialog held by
 * the confirm listener, errors are toasted through owner.fragment.fragment, and the subscription
 * is registered with that dialog.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import com.dratavan.xchat_android_core.room.pk.bean.PKRespQueuingMicListInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class PkQueueLeaveObserver implements SingleObserver<PKRespQueuingMicListInfo> {
    final PkLeaveConfirmListener owner;

    PkQueueLeaveObserver(PkLeaveConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(PKRespQueuingMicListInfo o) {
        this.owner.dialog.updateMicQueue(o);
    }

    @Override
    public void onError(Throwable e) {
        this.owner.fragment.fragment.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.owner.dialog.addDisposable(d);
    }
}
