/*
 * Receives the restart request's single result: on success it closes the scoreboard and records a
 * restart statistics event, and on failure it shows the error message as a toast. It reaches the
 * scoreboard through owner.owner.owner, which is the confirm listener, then the click listener,
 * then the dialog.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.content.Context;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class RestartPkObserver implements SingleObserver<String> {
    final RestartConfirmListener owner;

    RestartPkObserver(RestartConfirmListener restartConfirmListener) {
        this.owner = restartConfirmListener;
    }

    @Override
    public void onSuccess(String obj) {
        this.owner.owner.owner.dismiss();
        StatisticManager Instance = StatisticManager.Instance();
        Context context = this.owner.owner.owner.getContext();
        StatisticsProtocol.Event event = StatisticsProtocol.Event.ROOM_RESTART_PK;
        String string = "\u91cd\u65b0\u5f00\u59cb";
        Instance.onEvent(context, event, string, null);
    }

    @Override
    public void onError(Throwable th) {
        this.owner.owner.owner.showToast(th.getMessage());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // This needs the scoreboard to have been started, since disposables is created in onStart;
        // after onStop the container is disposed and the request is cancelled at once.
        this.owner.owner.owner.disposables.add(disposable);
    }
}
