/*
 * Handles the reply to a team prompt update. On success it passes the requested tip flag to the
 * view's setLoading; on error it shows the message as tips while a view is still attached.
 */
package cn.com.bralavan.hayo.module_hall.team.presenter;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class PromptUpdateObserver extends BeanObserver<String> {
    final TeamInfoShowPresenter presenter;
    final boolean tip;

    PromptUpdateObserver(TeamInfoShowPresenter presenter, boolean tip) {
        this.presenter = presenter;
        this.tip = tip;
    }

    @Override
    public void onSuccess(String t) {
        presenter.getMvpView().setLoading(tip);
    }

    @Override
    public void onErrorMsg(String errorMsg) {
        if (presenter.getMvpView() == null) {
            return;
        }
        presenter.getMvpView().showTips(errorMsg);
    }
}
