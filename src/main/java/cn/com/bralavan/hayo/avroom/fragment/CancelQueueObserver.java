/*
 * Handles the queue list that comes back after QueueCancelConfirm sends a cancel request: the list
 * is written into that confirmer's MicQueueDialog, and an error is toasted on the owning fragment.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class CancelQueueObserver implements SingleObserver<RespQueuingMicListInfo> {
    final QueueCancelConfirm confirmer;

    CancelQueueObserver(QueueCancelConfirm confirmer) {
        this.confirmer = confirmer;
    }

    @Override
    public void onSuccess(RespQueuingMicListInfo respQueuingMicListInfo) {
        confirmer.dialog.setQueueInfo(respQueuingMicListInfo);
    }

    @Override
    public void onError(Throwable e) {
        // The fragment is reached through confirmer.parent.host.owner, and the toast text may be
        // null if the throwable has no message.
        confirmer.parent.host.owner.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The subscription is registered with the dialog through addDisposable.
        confirmer.dialog.addDisposable(disposable);
    }
}
