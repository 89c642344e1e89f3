/*
 * Single-result observer that shows the returned string, or the error's message, as a toast on the
 * management screen. The subscription handle is not kept, so the request cannot be disposed from
 * here.
 */
package cn.com.bralavan.hayo.team.view;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

//管理模块:主界面
class TeamManagementToastObserver implements SingleObserver<String> {
    final NimTeamManagementActivity activity;

    TeamManagementToastObserver(NimTeamManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.toast(s);
    }

    @Override
    public void onError(Throwable e) {
        activity.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
