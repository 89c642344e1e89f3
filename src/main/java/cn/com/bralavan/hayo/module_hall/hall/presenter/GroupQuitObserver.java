/*
 * Reports the outcome of GroupMemberPresenter.quitHall to the HallRoleView. The server's success
 * string goes to showRoleName, and a failure message goes to showRoleTip.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class GroupQuitObserver implements SingleObserver<String> {
    final GroupMemberPresenter presenter;

    GroupQuitObserver(GroupMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(String result) {
        // The result string is shown as the server returned it, with no parsing or mapping.
        this.presenter.getMvpView().showRoleName(result);
    }

    @Override
    public void onError(Throwable e) {
        // The view may already be detached here, so getMvpView() is checked for null.
        if (this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().showRoleTip(e.getMessage());
        }
    }
}
