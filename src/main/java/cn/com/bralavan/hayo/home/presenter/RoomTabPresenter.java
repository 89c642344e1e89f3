/*
 * Loads pages of rooms for one tab id through HomeModel.titleIndex, with 20 per page, and maps
 * each response with RoomTabItemMapper. Until setTabId gives a non-negative id, every loadPage
 * call returns an error stream.
 */
package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.presenter.ListPresenter;

import com.dratavan.xchat_android_core.home.bean.HomeRoomItem;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import java.util.List;

public class RoomTabPresenter extends BaseMvpPresenter<com.dratavan.xchat_android_library.base.MvpView> implements ListPresenter.ListDataSource<List<HomeRoomItem>> {

    private ListPresenter<List<HomeRoomItem>> loader = new ListPresenter<>(this);

    /**
     * -1 marks "no tab set"; any negative value counts as unset in loadPage.
     */
    private long tabId = -1L;

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    @Override
    public Single<List<HomeRoomItem>> loadPage(int page) {
        // A negative id yields an error carrying the no_room_type string, before any network call
        // is made.
        if (tabId < 0L) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_room_type)));
        } else {
            // Bound with bindToLifecycle, not a fixed DESTROY event. The mapper receives this
            // presenter and the page number.
            return HomeModel.get()
                    .titleIndex(tabId, page, 20)
                    .compose(bindToLifecycle())
                    .flatMap(new RoomTabItemMapper(this, page));
        }
    }

}
