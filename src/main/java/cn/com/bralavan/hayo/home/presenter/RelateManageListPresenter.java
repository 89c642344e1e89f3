/*
 * Pages the rooms the current user manages for a RelateListView. roomLoader takes this presenter
 * as its data source, and loadMoreRooms and refreshRooms return its Singles to the caller.
 */
package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.presenter.ListPresenter;
import cn.com.bralavan.hayo.mvp.view.RelateListView;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.PresenterEvent;

import io.reactivex.Single;

import java.util.List;

public class RelateManageListPresenter extends BaseMvpPresenter<RelateListView> implements ListPresenter.ListDataSource<List<HomeRoom>> {
    private ListPresenter<List<HomeRoom>> roomLoader = new ListPresenter<>(this);

    @Override
    public Single<List<HomeRoom>> loadPage(int index) {
        // Fetches page index, 20 rooms per page, for the current uid. A successful result is
        // unwrapped to its room list; a failed one becomes an error carrying RxHelper's message,
        // so subscribers see server failures in onError and not as data.
        return HomeModel.get().loadManageRoom(AuthModel.get().getCurrentUid(), index,20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(result.getData());
                    }
                    return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                });
    }

    public Single<List<HomeRoom>> loadMoreRooms() {
        // The lifecycle binding comes from loadPage, which roomLoader was given as its data
        // source.
        return roomLoader.loadMoreData();
    }

    public Single<List<HomeRoom>> refreshRooms() {
        // Like loadMoreRooms, this adds no lifecycle binding of its own.
        return roomLoader.refreshData();
    }
}
