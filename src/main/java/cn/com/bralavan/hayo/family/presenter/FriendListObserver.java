/*
 * Delivers one page of users to FamilyFriendListPresenter's view, replacing the list on page 1 and
 * appending it on later pages. Success and failure both clear loading first, so the next request
 * can start.
 */
package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class FriendListObserver implements SingleObserver<List<UserInfo>> {
    final FamilyFriendListPresenter presenter;

    FriendListObserver(FamilyFriendListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<UserInfo> userInfoList) {
        presenter.loading = false;
        if (presenter.page == 1) {
            presenter.getMvpView().showUsers(userInfoList);
        } else {
            presenter.getMvpView().appendUsers(userInfoList);
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.loading = false;

        // Every failure shows through showUserError whatever the page, and page is left as it was.
        if (presenter.page == 1) {
            presenter.getMvpView().showUserError(e.getMessage());
        } else {
            presenter.getMvpView().showUserError(e.getMessage());
        }
    }
}
