/*
 * Builds the recommend tab's HomeItem list for a RecommendFragmentView and keeps live monster rows
 * in it. loadHomeList fetches the v4 home list for the current uid; dispatchHomeInfos leads to
 * handleHomeInfos, which rebuilds homeItems with buildItems before showing it. Between
 * onCreatePresenter and onDestroyPresenter the presenter listens for MonsterUpdateEvent on RxBus
 * through MonsterUpdateConsumer; pushed monsters reach syncMonsters through dispatchMonsters and
 * are merged into the same list. In that same span it also listens for MarketVerifyUpdateEvent on
 * EventBus. homeItems stays null until it is restored from saved state or built by the first
 * non-empty load.
 */
package cn.com.bralavan.hayo.home.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.view.RecommendFragmentView;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.market_verify.event.MarketVerifyUpdateEvent;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol;
import com.dratavan.xchat_android_core.monsterhunting.rxevent.MonsterUpdateEvent;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragmentPresenter extends BaseMvpPresenter<RecommendFragmentView> {
    private static final String TAG = RecommendFragmentPresenter.class.getSimpleName();
    /**
     * Null until a saved list is restored or handleHomeInfos creates it; buildItems and
     * syncMonsters do nothing while it is null.
     */
    private List<HomeItem> homeItems;
    /**
     * Rows of type 2 sections, collected apart so they can be appended after all other rows under
     * titleItem.
     */
    private List<HomeItem> recommendItems = new ArrayList<>();
    /**
     * Single shared title row of type 24 for the recommend block; its text carries over between
     * builds unless a type 2 section sets it.
     */
    private HomeItem<String> titleItem = new HomeItem<>(24);
    private int pageIndex = 2;
    private List<HomeInfo> homeInfos;
    /**
     * Holds the RxBus monster subscription; disposing it on destroy ends monster updates.
     */
    private CompositeDisposable disposable;

    // Bridges for the observer classes of this package, which cannot reach the private handlers.
    static void dispatchMonsters(RecommendFragmentPresenter presenter, List<MonsterProtocol.DataBean> gameList) {
        presenter.syncMonsters(gameList);
    }

    static void dispatchHomeInfos(RecommendFragmentPresenter presenter, List<HomeInfo> homeInfos) {
        presenter.handleHomeInfos(homeInfos);
    }

    static void dispatchMessage(RecommendFragmentPresenter presenter, String msg) {
        presenter.showMessage(msg);
    }

    /**
     * 监听游戏服务器推送变化的游戏
     */
    private void subscribeMonsterUpdates() {
        RxBusUtils.subscribe(MonsterUpdateEvent.class, disposable, new MonsterUpdateConsumer(this));
    }

    /**
     * Drops rows whose data is null, except types -100 and -102, which stay even without data;
     * removal goes through the iterator so the walk can continue.
     */
    private void removeEmptyItems() {
        Iterator<HomeItem> iterator = homeItems.iterator();
        while (iterator.hasNext()) {
            HomeItem next = iterator.next();
            if (next.getData() == null) {
                if (next.getItemType() != -100 && next.getItemType() != -102) {
                    iterator.remove();
                }
            }
        }
    }

    public void checkLogin() {
        if (TextUtils.isEmpty(AuthModel.get().getTicket())) {

        }
    }


    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
        AbsNimLog.d(TAG, "onCreatePresenter~~");
        if (savedState != null) {
            // Restores the list saved under this key; with no saved list, homeItems is null.
            homeItems = savedState.getParcelableArrayList("key_home_list");
        }

        // disposable must exist before subscribeMonsterUpdates below attaches the RxBus
        // subscription to it.
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        // 注册监听者
        subscribeMonsterUpdates();
        // Paired with the unregister in onDestroyPresenter; EventBus rejects a second registration
        // of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketVerifyUpdateEvent(MarketVerifyUpdateEvent event) {
        // Only notifies the view; no list is rebuilt here.
        getMvpView().onMarketVerifyUpdate();
    }

    private void showMessage(String msg) {
        getMvpView().showError(msg);
    }

    public void loadHomeList() {
        // Skipped without an auth ticket, and the view then gets no callback.
        if (TextUtils.isEmpty(AuthModel.get().getTicket())) {
            return;
        }
        // The uid is sent as a string, and the request is dropped when the presenter reaches
        // DESTROY.
        HomeModel.get().loadHomeListV4(String.valueOf(AuthModel.get().getCurrentUid()))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new HomeInfoListObserver(this));
    }

    @Override
    public RecommendFragmentView getMvpView() {
        // With no view attached, a new EmptyView is returned, so the handlers can call the view
        // without null checks.
        if (super.getMvpView() == null) {
            return new RecommendFragmentView.EmptyView();
        }
        return super.getMvpView();
    }

    private void handleHomeInfos(List<HomeInfo> homeInfos) {
        // An empty page shows no data and keeps the current rows; otherwise the list is emptied,
        // or created on first use, and then rebuilt.
        if (ListUtils.isListEmpty(homeInfos)) {
            getMvpView().showNoData();
        } else {
            if (!ListUtils.isListEmpty(this.homeItems))
                this.homeItems.clear();
            if (this.homeItems == null) {
                this.homeItems = new ArrayList<HomeItem>();
            }
            recommendItems.clear();
            buildItems(homeInfos);
            getMvpView().showHomeData(homeItems);
        }
    }

    /**
     * A type 1 section becomes a title row with second type 1, followed by one row that carries
     * the whole room list; both are added only when rooms exist. A type 2 section feeds
     * recommendItems and sets the title text. Example: a type 1 section titled Top with 4 rooms
     * and an untitled type 2 section with 3 rooms give six rows. These are the Top title, one type
     * 1 row, the title row with the hot_recommend string, and three type 25 rows.
     */
    private void buildItems(List<HomeInfo> homeInfos) {

        if (homeItems == null)  return;
        if (homeItems == null) return;
        if (homeInfos == null) return;

        recommendItems.clear();

        this.homeInfos = homeInfos;
        List<HomeItem> itemList = new ArrayList<>();
        for (HomeInfo homeInfo : homeInfos) {
            if (homeInfo == null)
                continue;

            if (homeInfo.getType() == 1) {
                HomeItem<String> topItem = new HomeItem<>(24, homeInfo.getTitle());
                topItem.setSecondType(1);
                List<HomeItem> topItems = parseRoomItems(homeInfo, -1);
                if (!ListUtils.isListEmpty(topItems)) {
                    itemList.add(topItem);
                    itemList.addAll(topItems);
                }
            } else if (homeInfo.getType() == 2) {
                titleItem.setData(homeInfo.getTitle());
                recommendItems.addAll(parseRoomItems(homeInfo, 3));
            }
        }

        removeEmptyItems();

        this.homeItems.addAll(itemList);

        // The recommend block and its title go after all type 1 sections, and only when it has
        // rows; an empty title falls back to the hot_recommend string.
        if (recommendItems.size() > 0) {
            if (TextUtils.isEmpty(titleItem.getData())) {
                titleItem.setData(BasicConfig.INSTANCE.getString(R.string.hot_recommend));
            }
            this.homeItems.add(titleItem);
            this.homeItems.addAll(recommendItems);
        }
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }


    /**
     * Merges the pushed monster list into the home items and tells the view which items were updated or removed.
     *
     * @param gameList monsters currently pushed
     */
    private void syncMonsters(List<MonsterProtocol.DataBean> gameList) {

        // Pushes that arrive before the first list exists are dropped; gameList must be non-null,
        // since its size is read directly.
        if (homeItems == null) return;
        for (int i = 0; i < gameList.size(); i++) {
            MonsterProtocol.DataBean newGameBean = gameList.get(i);
            boolean isNew = true;
            // Matching is by monster id among rows of type -10; a matching row has its data
            // replaced.
            for (int j = 0; j < homeItems.size(); j++) {
                HomeItem homeItem = homeItems.get(j);
                if (homeItem.getItemType() == -10) {
                    MonsterProtocol.DataBean itemGameBean = (MonsterProtocol.DataBean) homeItem.getData();
                    if (itemGameBean.getMonsterId() == newGameBean.getMonsterId()) {
                        homeItem.setData(newGameBean);
                        isNew = false;
                        break;
                    }
                }
            }
            if (isNew) {
                HomeItem homeItem = new HomeItem(-10);
                homeItem.setData(newGameBean);
                // A new monster row goes to index 1, or to 0 in an empty list. Example: [A, B]
                // plus a new M gives [A, M, B]; a further new N in the same push gives [A, N, M,
                // B].
                homeItems.add(Math.min(1, homeItems.size()), homeItem);
            }
        }


        // Second pass: each -10 row whose id is missing from gameList is removed and reported with
        // onItemUpdate(1, 2, position). Each remaining row, including rows just inserted, is
        // reported with onItemUpdate(1, 1, position). An empty gameList removes every monster row.
        Iterator<HomeItem> iterator = homeItems.iterator();
        while (iterator.hasNext()) {
            HomeItem homeItem = iterator.next();
            if (homeItem.getItemType() == -10) {
                MonsterProtocol.DataBean itemBean = (MonsterProtocol.DataBean) homeItem.getData();
                boolean needRemove = true;
                for (int j = 0; j < gameList.size(); j++) {
                    MonsterProtocol.DataBean newGameBean = gameList.get(j);
                    if (newGameBean.getMonsterId() == itemBean.getMonsterId()) {
                        needRemove = false;
                        break;
                    }
                }

                // position is the row's index just before its own removal, so it already reflects
                // any earlier removals in this pass.
                int position = homeItems.indexOf(homeItem);
                if (needRemove) {
                    iterator.remove();
                    getMvpView().onItemUpdate(1, 2, position);
                } else {
                    getMvpView().onItemUpdate(1, 1, position);
                }


            }
        }
    }

    /**
     * 解析房间列表数据
     */
    private List<HomeItem> parseRoomItems(HomeInfo homeInfo, int type) {
        List<HomeItem> items = new ArrayList<>();
        // Absent, non-array or empty data gives an empty list.
        if (homeInfo.getData() != null
                && homeInfo.getData().isJsonArray()
                && homeInfo.getData().getAsJsonArray().size() > 0) {
            List<HomeRoom> childList = new Gson().fromJson(homeInfo.getData(), new RoomListTypeToken(this).getType());
            List<HomeItem> childItems = new ArrayList<>();
            if (childList == null)
                childList = new ArrayList<>();

            // Branches on the section's own type: a type 1 section yields one row of type 1
            // holding the whole room list, and any other type yields one type 25 row per room.
            if (homeInfo.getType() == 1) {
                childItems.add(new HomeItem(1, (java.io.Serializable) childList));
            } else {
                for (HomeRoom room : childList)
                    childItems.add(new HomeItem<>(25, room));
            }

            items.addAll(childItems);
        }
        return items;
    }

    public List<HomeItem> getHomeItems() {
        // Returns the live list, which may be null and is cleared and refilled by each non-empty
        // load.
        return homeItems;
    }
}
