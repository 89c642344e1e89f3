package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.presenter.ListPresenter;
import cn.com.bralavan.hayo.mvp.view.NewUserListView;

import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.PresenterEvent;

import io.reactivex.z;

import java.util.List;

public class NewUserListPresenter extends BaseMvpPresenter<NewUserListView> implements ListPresenter.ListDataSource<List<UserInfo>> {
    ListPresenter<List<UserInfo>> userLoader = new ListPresenter<>(this);

    /**
     * Fixed page size of 20. The stream is bound until the presenter's DESTROY event.
     */
    @Override
    public z<List<UserInfo>> loadData(int index) {
        return HomeModel.get().loadNewUserList(String.valueOf(index), String.valueOf(20))
                .a(bindUntilEvent(PresenterEvent.DESTROY));
    }

    /**
     * Paging goes through userLoader, which was given this presenter as its data source.
     */
    public z<List<UserInfo>> loadMoreUsers() {
        return userLoader.loadMore()
                .a(bindUntilEvent(PresenterEvent.DESTROY));
    }

    public z<List<UserInfo>> refreshUsers() {
        return userLoader.refresh()
                .a(bindUntilEvent(PresenterEvent.DESTROY));
    }
}
