/*
 * Receives the reply to a team detail request and shows any error through the view's showError,
 * skipping it when no view is attached.
 */
package cn.com.bralavan.hayo.module_hall.team.presenter;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class TeamInfoObserver extends BeanObserver<HTeamInfo> {
    final TeamInfoShowPresenter presenter;

    TeamInfoObserver(TeamInfoShowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HTeamInfo t) {

    }

    @Override
    public void onErrorMsg(String errorMsg) {
        if (presenter.getMvpView() == null) {
            return;
        }
        presenter.getMvpView().showError(errorMsg);
    }
}
