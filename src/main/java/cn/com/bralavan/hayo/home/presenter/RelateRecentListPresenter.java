/*
 * Loads pages of recently visited rooms for the current user. loadPage fetches 20 rooms per page
 * through HomeModel.loadRecentRoom and unwraps the service result, turning failures into stream
 * errors. refresh and loadMore go through a ListPresenter, which has this presenter as its data
 * source.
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

public class RelateRecentListPresenter extends BaseMvpPresenter<RelateListView> implements ListPresenter.ListDataSource<List<HomeRoom>> {

    /**
     * Built with this presenter as its data source, so refresh and loadMore work with this class's
     * loadPage.
     */
    private ListPresenter<List<HomeRoom>> loader = new ListPresenter<>(this);

    @Override
    public Single<List<HomeRoom>> loadPage(int page) {
        // Fixed page size of 20 for the current uid. The request is bound to DESTROY, so it stops
        // when the presenter is destroyed.
        return HomeModel.get()
                .loadRecentRoom(AuthModel.get().getCurrentUid(), page, 20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(result -> {
                    // An unsuccessful result becomes an error built from RxHelper.getValidMessage,
                    // so callers handle one error path for both kinds of failure.
                    if (result.isSuccess()) {
                        return Single.just(result.getData());
                    } else {
                        return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    /**
     * Passed straight through to the loader's refreshData.
     */
    public Single<List<HomeRoom>> refresh() {
        return loader.refreshData();
    }

    public Single<List<HomeRoom>> loadMore() {
        // Passed straight through to the loader's loadMoreData.
        return loader.loadMoreData();
    }

}
