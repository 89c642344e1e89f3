/*
 * Receives the queue returned after joining the PK mic queue and passes it to the dialog's
 * updateMicQueue. Errors are toasted through the game fragment, reached via the join listener. The
 * subscription is handed to the dialog's addDisposable, which ties it to the dialog rather than to
 * the fragment.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.dialog.MicQueueDialogView;

import com.dratavan.xchat_android_core.room.pk.bean.PKRespQueuingMicListInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class PkQueueJoinObserver implements SingleObserver<PKRespQueuingMicListInfo> {
    final PkJoinDialogListener fragment;
    final MicQueueDialogView dialog;

    PkQueueJoinObserver(PkJoinDialogListener fragment, MicQueueDialogView dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(PKRespQueuingMicListInfo o) {
        this.dialog.updateMicQueue(o);
    }

    @Override
    public void onError(Throwable e) {
        this.fragment.fragment.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.dialog.addDisposable(d);
    }
}
