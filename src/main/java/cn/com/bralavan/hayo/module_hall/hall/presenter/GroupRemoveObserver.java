/*
 * Reports the outcome of GroupMemberPresenter.removeMember to the HallRoleView. The success string
 * goes to showRoleIcon, and the error message goes to showRoleColor.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class GroupRemoveObserver implements SingleObserver<String> {
    final GroupMemberPresenter presenter;

    GroupRemoveObserver(GroupMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(String result) {
        this.presenter.getMvpView().showRoleIcon(result);
    }

    @Override
    public void onError(Throwable e) {
        // The error is skipped if the view detached before the response arrived.
        if(this.presenter.getMvpView() == null) {
            return;
        } else {
            this.presenter.getMvpView().showRoleColor(e.getMessage());
        }
    }
}
