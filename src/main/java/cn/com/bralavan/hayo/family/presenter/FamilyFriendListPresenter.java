/*
 * Pages through the signed-in user's friends from the IM friend model. A loading flag turns away
 * overlapping requests, and results go to FriendListObserver with this presenter.
 */
package cn.com.bralavan.hayo.family.presenter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.UserListView;

import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class FamilyFriendListPresenter extends BaseMvpPresenter<UserListView> {
    int page = 1;
    private final int pageSize = 20;
    boolean loading = false;

    public void refresh() {
        loadPage(1);
    }

    public void loadMore() {
        loadPage(page + 1);
    }

    private void loadPage(int page) {
        // When busy, the call is ignored, and the view is told to wait through showUserError for
        // page 1 or showUserActionError for later pages.
        if (loading) {
            if (getMvpView() != null) {
                if (this.page == 1) {
                    getMvpView().showUserError(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
                } else {
                    getMvpView().showUserActionError(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
                }
            }
            return;
        }

        this.page = page;
        loading = true;

        // The page is already stored and loading set when this request starts; each page asks for
        // twenty friends.
        IMFriendModel.get()
                .getMyFriendsUserInfos(this.page, 20)
                .compose(bindToLifecycle())
                .subscribe(new FriendListObserver(this));
    }
}
