/*
 * Turns the paged HomeInfo sections of the popular feed into one flat list of HomeItem rows for a
 * PopularFragmentView. refreshHomeData and reloadHomeData fetch page 1, and loadNextPage fetches
 * pageIndex, 20 entries each, with results going to three observer classes. The dispatch bridges
 * let those observers reach handleHomeData and buildHomeItems. buildHomeItems keeps four section
 * lists and refills homeItems from them in the order grid, list, hot, event. The list is carried
 * across a recreation through onSaveInstanceState and onCreatePresenter.
 */
package cn.com.bralavan.hayo.home.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.view.PopularFragmentView;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PopularFragmentPresenter extends BaseMvpPresenter<PopularFragmentView> {
    private static final String TAG = PopularFragmentPresenter.class.getSimpleName();

    /**
     * The list handed to the view; buildHomeItems clears and refills it in place, so anyone
     * holding it sees each rebuild.
     */
    List<HomeItem> homeItems = new ArrayList<>();
    /**
     * One shared title row of type 24 for the hot section; its text is set again on each full
     * build.
     */
    private HomeItem<String> titleItem = new HomeItem<>(24);
    private List<HomeItem> gridItems = new ArrayList<>();
    private List<HomeItem> listItems = new ArrayList<>();
    private List<HomeItem> eventItems = new ArrayList<>();
    private List<HomeItem> hotItems = new ArrayList<>();
    /**
     * Next page to fetch; starts at 2 because refresh and reload fetch page 1, and it advances
     * only when a reload build adds rows.
     */
    private int pageIndex = 2;

    public void setPageIndex(int mPageIndex) {
        this.pageIndex = mPageIndex;
    }


    public void refreshHomeData() {
        // Without an auth ticket the request is skipped and the view gets no callback.
        if (TextUtils.isEmpty(AuthModel.get().getTicket())) {
            return;
        }
        HomeModel.get().loadMoreHomeData(1, 20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new PopularHomeObserver(this));

    }

    public void loadNextPage() {
        if (TextUtils.isEmpty(AuthModel.get().getTicket())) {
            return;
        }
        // Fetches the page in pageIndex; pageIndex is advanced in buildHomeItems, not here.
        HomeModel.get().loadMoreHomeData(pageIndex, 20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new PopularHomeRefreshObserver(this));
    }

    public void reloadHomeData() {
        if (TextUtils.isEmpty(AuthModel.get().getTicket())) {
            return;
        }

        HomeModel.get().loadMoreHomeData(1, 20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new PopularHomeReloadObserver(this));
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
        AbsNimLog.d(TAG, "onCreatePresenter~~");
        // Restores the list saved under "key_home_list". On a fresh start, or when no list was saved
        // (an empty one or one of 50 items or more), the empty list is kept.
        if (savedState != null && savedState.containsKey("key_home_list")) {
            homeItems = savedState.getParcelableArrayList("key_home_list");
        }
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AbsNimLog.d(TAG, "onSaveInstanceState~~");
        // Only non-empty lists of fewer than 50 rows are saved. The ArrayList cast holds because
        // this class assigns homeItems only ArrayList values: the initial one and the one from
        // getParcelableArrayList.
        if (!ListUtils.isListEmpty(homeItems) && homeItems.size() < 50) {
            outState.putParcelableArrayList("key_home_list", (ArrayList) this.homeItems);
        }
    }

    public List<HomeItem> getHomeItems() {
        return homeItems;
    }

    @Override
    public PopularFragmentView getMvpView() {
        if (super.getMvpView() == null) {
            // With no view attached, a new EmptyView is returned, so the handlers can call the
            // view without null checks.
            return new PopularFragmentView.EmptyView();
        }
        return super.getMvpView();
    }

    // Bridges for the observer classes of this package, which cannot reach the private handlers.
    static void dispatchHomeData(PopularFragmentPresenter presenter, List<HomeInfo> homeInfos) {
        presenter.handleHomeData(homeInfos);
    }

    static void dispatchMessage(PopularFragmentPresenter presenter, String msg) {
        presenter.showMessage(msg);
    }

    static void dispatchHomeItems(PopularFragmentPresenter presenter, List<HomeInfo> homeInfos, boolean isReload) {
        presenter.buildHomeItems(homeInfos, isReload);
    }

    private void handleHomeData(List<HomeInfo> homeInfos) {
        // An empty or null page shows the no-data state; otherwise the sections are rebuilt from
        // scratch and the whole list is shown.
        if (ListUtils.isListEmpty(homeInfos)) {
            getMvpView().showNoData();
        } else {
            buildHomeItems(homeInfos, false);
            getMvpView().showHomeData(homeItems);
        }
    }

    @Nullable
    private <T extends Serializable> HomeItem<T> findItemByType(int itemType) {
        for (HomeItem item : homeItems) {
            if (item.getItemType() == itemType) {
                return item;
            }
        }
        return null;
    }

    private void showMessage(String msg) {
        getMvpView().showError(msg);
    }

    /**
     * With isReload false, the four section lists are cleared and rebuilt. With isReload true they
     * are kept: types 1 and 3 are skipped, a type 4 game row is only updated in place, and type 2
     * and 5 rows are appended without new title rows. For example, a reload page with one type 5
     * entry of 2 rooms appends two type 33 rows to eventItems and sets dataChanged. The longer
     * list is then shown and pageIndex moves from 2 to 3.
     */
    private void buildHomeItems(List<HomeInfo> homeInfos, boolean isReload) {
        boolean dataChanged = false;

        // A null page changes nothing and, on reload, sends no view callback.
        if (homeInfos == null)
            return;

        if (!isReload) {
            gridItems.clear();
            listItems.clear();
            hotItems.clear();
            eventItems.clear();
        }

        for (HomeInfo homeInfo : homeInfos) {

            if (homeInfo == null)
                continue;

            if (homeInfo.getType() == 4) {
                // An existing game row in homeItems is reused, so its data is replaced instead of
                // a second row being made.
                HomeItem gameItem = findItemByType(4);
                if (gameItem == null) {
                    gameItem = new HomeItem(4);
                }
                // The parsed list is applied only when it is non-empty; a game row never sets
                // dataChanged.
                ArrayList allGameList = new Gson().fromJson(homeInfo.getData(), new PopularGridTypeToken(this).getType());
                if (!ListUtils.isListEmpty(allGameList)) {
                    gameItem.setData(allGameList);
                    if (!isReload)
                        gridItems.add(gameItem);
                }
            } else if (homeInfo.getType() == 3 || homeInfo.getType() == 1) {
                // Types 1 and 3 become a type 24 title row followed by type 32 rows, and only on a
                // full build.
                List<HomeItem> itemList = parseRoomItems(homeInfo, 2);
                if (ListUtils.isListEmpty(itemList) || isReload)
                    continue;
                HomeItem item = new HomeItem(24, homeInfo.getTitle());
                item.setSecondType(homeInfo.getType());
                listItems.add(item);
                listItems.addAll(itemList);
                dataChanged = true;
            } else if (homeInfo.getType() == 5) {
                List<HomeItem> itemList = parseRoomItems(homeInfo, 3);
                if (ListUtils.isListEmpty(itemList))
                    continue;
                if (!isReload) {
                    HomeItem item = new HomeItem(24, homeInfo.getTitle());
                    item.setSecondType(homeInfo.getType());
                    eventItems.add(item);
                }
                eventItems.addAll(itemList);
                dataChanged = true;
            } else if (homeInfo.getType() == 2) {
                List<HomeItem> itemList = parseRoomItems(homeInfo, 1);
                if (ListUtils.isListEmpty(itemList))
                    continue;
                if (!isReload) {
                    // The shared title row takes the entry's title, or the hot_recommend string
                    // when the entry has none.
                    if (TextUtils.isEmpty(homeInfo.getTitle())) {
                        titleItem.setData(BasicConfig.INSTANCE.getString(R.string.hot_recommend));
                    } else
                        titleItem.setData(homeInfo.getTitle());
                    hotItems.add(titleItem);
                }
                hotItems.addAll(itemList);
                dataChanged = true;
            }
        }

        // The flat list is rebuilt from the sections in a fixed order, skipping empty ones.
        homeItems.clear();

        if (!ListUtils.isListEmpty(gridItems))
            homeItems.addAll(gridItems);

        if (!ListUtils.isListEmpty(listItems))
            homeItems.addAll(listItems);

        if (!ListUtils.isListEmpty(hotItems))
            homeItems.addAll(hotItems);

        if (!ListUtils.isListEmpty(eventItems))
            homeItems.addAll(eventItems);

        // Only a reload build reports to the view from here; a full build sends nothing from this
        // method.
        if (isReload) {
            if (dataChanged) {
                getMvpView().showMoreHomeData(homeItems);
                // pageIndex advances only after rows were added, so a page that brought nothing is
                // asked for again on the next loadNextPage.
                pageIndex++;
            } else {
                getMvpView().showNoMoreData();
            }
        }
    }

    /**
     * 解析房间列表数据
     */
    private List<HomeItem> parseRoomItems(HomeInfo homeInfo, int type) {
        // Data that is absent, not a JSON array, or an empty array yields an empty list; a null
        // result from Gson is treated as no rooms.
        List<HomeItem> roomItems = new ArrayList<>();
        if (homeInfo != null && homeInfo.getData() != null
                && homeInfo.getData().isJsonArray()
                && homeInfo.getData().getAsJsonArray().size() > 0) {
            List<HomeRoom> roomList = new Gson().fromJson(homeInfo.getData(), new PopularRoomTypeToken(this).getType());
            if (roomList == null)
                roomList = new ArrayList<>();
            for (HomeRoom room : roomList) {
                HomeItem item = null;
                // Row type by argument: 1 gives 31, 3 gives 33, and 2 or any other value gives 32.
                // Each row keeps the section's type as its second type.
                if (type == 1) {
                    item = new HomeItem<>(31, room);
                } else if (type == 2) {
                    item = new HomeItem<>(32, room);
                } else if (type == 3) {
                    item = new HomeItem<>(33, room);
                } else {
                    item = new HomeItem<>(32, room);
                }
                item.setSecondType(homeInfo.getType());
                roomItems.add(item);
            }
        }
        return roomItems;
    }


    /**
     * Gives other classes in the package the log tag.
     */
    static String getTag() {
        return TAG;
    }
}
