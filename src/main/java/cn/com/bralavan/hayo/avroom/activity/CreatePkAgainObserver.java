/*
 * Result observer for recreating a PK, started by RecreatePkDialogListener and reaching the
 * activity through that listener. On success it records a statistics event and shows the returned
 * text. In both outcomes it dismisses the waiting dialog that onOk opened.
 */
package cn.com.bralavan.hayo.avroom.activity;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class CreatePkAgainObserver implements SingleObserver<String> {
    final RecreatePkDialogListener listener;

    CreatePkAgainObserver(RecreatePkDialogListener recreatePkDialogListener) {
        this.listener = recreatePkDialogListener;
    }

    @Override
    public void onSuccess(String str) {
        StatisticManager.Instance().onEvent(this.listener.activity, StatisticsProtocol.Event.ROOM_CREATE_A_PK_AGAIN, "再次创建", null);
        this.listener.activity.toast(str);
        this.listener.activity.getDialogManager().dismissDialog();
        // Only success closes the PK screen; on error the user stays on it and can try again.
        this.listener.activity.finish();
    }

    @Override
    public void onError(Throwable th) {
        this.listener.activity.getDialogManager().dismissDialog();
        this.listener.activity.toast(th.getMessage());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.listener.activity.mCompositeDisposable.add(disposable);
    }
}
