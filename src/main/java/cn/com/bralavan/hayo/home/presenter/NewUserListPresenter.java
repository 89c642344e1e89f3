/*
 * Pages the new-user list: the ListPresenter in userLoader uses this presenter as its data source.
 * loadMoreUsers and refreshUsers return its Singles to the caller, bound until the presenter's
 * DESTROY event.
 */
package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.presenter.ListPresenter;
import cn.com.bralavan.hayo.mvp.view.NewUserListView;

import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.PresenterEvent;

import io.reactivex.Single;

import java.util.List;

public class NewUserListPresenter extends BaseMvpPresenter<NewUserListView> implements ListPresenter.ListDataSource<List<UserInfo>> {
    ListPresenter<List<UserInfo>> userLoader = new ListPresenter<>(this);

    @Override
    public Single<List<UserInfo>> loadData(int index) {
        // Requests page index with 20 users per page; both values are sent as strings, and the
        // request is dropped once the presenter reaches DESTROY.
        return HomeModel.get().loadNewUserList(String.valueOf(index), String.valueOf(20))
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    public Single<List<UserInfo>> loadMoreUsers() {
        return userLoader.loadMore()
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    public Single<List<UserInfo>> refreshUsers() {
        return userLoader.refresh()
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }
}
