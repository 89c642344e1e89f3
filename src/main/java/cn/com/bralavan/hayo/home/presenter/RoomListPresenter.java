/*
 * Loads pages of rooms for one tab. setTabInfo must be called first. loadPage then fetches 20
 * items per page through HomeModel.getMainDataByTab and maps each response with
 * RoomListItemMapper, which gets this presenter and the page number. The ListPresenter field is
 * built with this presenter as its data source.
 */
package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.presenter.ListPresenter;
import cn.com.bralavan.hayo.mvp.view.RelateListView;

import com.dratavan.xchat_android_core.home.bean.HomeRoomItem;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import java.util.List;

public class RoomListPresenter extends BaseMvpPresenter<RelateListView> implements ListPresenter.ListDataSource<List<HomeRoomItem>> {

    private ListPresenter<List<HomeRoomItem>> loader = new ListPresenter<>(this);

    /**
     * Stays null until setTabInfo is called, and while it is null every loadPage call fails.
     */
    private TabInfo tabInfo;

    public void setTabInfo(TabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    @Override
    public Single<List<HomeRoomItem>> loadPage(int page) {
        // The missing tab is reported as a stream error carrying the no_room_type string resource,
        // not as an exception thrown to the caller.
        if (tabInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_room_type)));
        } else {
            // Page size is fixed at 20. The request ends on DESTROY, and the page number goes to
            // the mapper along with this presenter.
            return HomeModel.get()
                    .getMainDataByTab(tabInfo.getId(), page, 20)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .flatMap(new RoomListItemMapper(this, page));
        }
    }

}
