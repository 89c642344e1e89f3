/*
 * Receives the created team's info and hands it to the presenter's view, or shows the error
 * message there instead.
 */
package cn.com.bralavan.hayo.module_hall.team.presenter;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class CreateHallTeamObserver extends BeanObserver<HTeamInfo> {
    final CreateHallTeamPresenter presenter;

    CreateHallTeamObserver(CreateHallTeamPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HTeamInfo t) {
        presenter.getMvpView().showTeamInfo(t);
    }

    @Override
    public void onErrorMsg(String errorMsg) {
        // The view may already be gone when the reply arrives, so in that case the error is
        // dropped rather than shown.
        if (presenter.getMvpView() == null) {
            return;
        }
        presenter.getMvpView().showMessage(errorMsg);
    }
}
