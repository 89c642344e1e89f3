/*
 * Observer for a join-queue request: the returned queue list is shown in the dialog that sent the
 * request, and an error is toasted on the owning fragment.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.dialog.MicQueueDialog;

import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class QueueApplyObserver implements SingleObserver<RespQueuingMicListInfo> {
    final MicQueueDialogListener parent;

    final MicQueueDialog dialog;

    QueueApplyObserver(MicQueueDialogListener parent, MicQueueDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(RespQueuingMicListInfo data) {
        dialog.setQueueInfo(data);
    }

    @Override
    public void onError(Throwable e) {
        // The fragment is reached through parent.host.owner, and the message may be null.
        parent.host.owner.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is handed to the dialog's addDisposable, together with the dialog's
        // other requests.
        dialog.addDisposable(d);
    }
}
