/*
 * Observer for a create-PK request on CreatePKActivity. Success logs the ROOM_CREATE_A_PK
 * statistics event, shows the server's text, dismisses the waiting dialog and finishes. Failure
 * dismisses the dialog and shows the error message, keeping the screen open so the PK can be
 * edited and sent again.
 */
package cn.com.bralavan.hayo.avroom.activity;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class CreatePkObserver implements SingleObserver<String> {
    final CreatePKActivity activity;

    CreatePkObserver(CreatePKActivity createPKActivity) {
        this.activity = createPKActivity;
    }

    @Override
    public void onSuccess(String str) {
        StatisticManager.Instance().onEvent(this.activity, StatisticsProtocol.Event.ROOM_CREATE_A_PK, "创建PK", null);
        this.activity.toast(str);
        this.activity.getDialogManager().dismissDialog();
        this.activity.finish();
    }

    @Override
    public void onError(Throwable th) {
        this.activity.getDialogManager().dismissDialog();
        this.activity.toast(th.getMessage());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.activity.mCompositeDisposable.add(disposable);
    }
}
