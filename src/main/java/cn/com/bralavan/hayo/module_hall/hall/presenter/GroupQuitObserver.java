package cn.com.bralavan.hayo.module_hall.hall.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Handles the reply of quitHall and shows the result string through showRoleName.
 */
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
        this.presenter.getMvpView().showRoleName(result);
    }

    @Override
    public void onError(Throwable e) {
        // The view must be attached here, because getMvpView() is used without a null check.
        this.presenter.getMvpView().showRoleTip(e.getMessage());
    }
}
