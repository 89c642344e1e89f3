/*
 * Loads the current user's online, managed and recent rooms as three parallel first-page requests,
 * handled by three separate observers. buildItems turns each non-empty list into a title item
 * followed by a data item, and refreshItems rebuilds that list and shows it. checkLoadDone counts
 * finished loads, and once three are counted with all lists empty, it hides loading and toggles
 * the listener off. loadAll resets the lists, items and counter before subscribing, so each round
 * starts clean.
 */
package cn.com.bralavan.hayo.home.presenter;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.view.RelatedFragmentView;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

public class RelatedFragmentPresenter extends BaseMvpPresenter<RelatedFragmentView> {

    /**
     * Package-private, so other classes in this package can fill it; it is cleared at the start of
     * each loadAll.
     */
    List<HomeRoom> onlineRooms = new ArrayList<>();

    List<HomeRoom> manageRooms = new ArrayList<>();

    List<HomeRoom> recentRooms = new ArrayList<>();

    /**
     * Set to false only in checkLoadDone, when every list came back empty.
     */
    boolean loading = false;

    private NewMainFragmentPresenter.ToggleListener listener;

    /**
     * Counts checkLoadDone calls within one loadAll round; loadAll resets it to zero.
     */
    private int pendingCount = 0;

    /**
     * Stays null until the first refreshItems; buildItems does nothing while it is null.
     */
    private List<HomeItem> items;

    /**
     * Appends sections in a fixed order: online, managed, recent. Each non-empty list adds a title
     * item (type 24, second types 35, 36 and 37) and a data item (type 34). Example: two online
     * rooms, no managed rooms and one recent room give four items. The raw ArrayList casts succeed
     * only while the fields still hold ArrayList instances.
     */
    private void buildItems() {
        if (items == null) return;
        if (!ListUtils.isListEmpty(onlineRooms)) {
            HomeItem titleItem = new HomeItem(24, BasicConfig.INSTANCE.getString(R.string.relate_online));
            titleItem.setSecondType(35);
            items.add(titleItem);
            HomeItem dataItem = new HomeItem(34);
            dataItem.setData((ArrayList) onlineRooms);
            items.add(dataItem);
        }
        if (!ListUtils.isListEmpty(manageRooms)) {
            HomeItem titleItem = new HomeItem(24, BasicConfig.INSTANCE.getString(R.string.relate_manage));
            titleItem.setSecondType(36);
            items.add(titleItem);
            HomeItem dataItem = new HomeItem(34);
            dataItem.setData((ArrayList) manageRooms);
            items.add(dataItem);
        }
        if (!ListUtils.isListEmpty(recentRooms)) {
            HomeItem titleItem = new HomeItem(24, BasicConfig.INSTANCE.getString(R.string.relate_recent));
            titleItem.setSecondType(37);
            items.add(titleItem);
            HomeItem dataItem = new HomeItem(34);
            dataItem.setData((ArrayList) recentRooms);
            items.add(dataItem);
        }
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        // Dropping the listener means a checkLoadDone after destroy cannot call onToggle.
        listener = null;
    }

    final void refreshItems() {
        // Reuses the existing list by clearing it, and creates one only on the first call, so
        // buildItems always has a list to fill.
        if (!ListUtils.isListEmpty(items)) {
            items.clear();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        buildItems();
        // getMvpView never returns null here, so this call is made even when no view is attached.
        getMvpView().showItems(items);
    }

    @Override
    public RelatedFragmentView getMvpView() {
        // Returns a new EmptyRelatedFragmentView each time no view is attached, so callers can
        // invoke view methods without null checks.
        if (super.getMvpView() == null) {
            return new RelatedFragmentView.EmptyRelatedFragmentView();
        } else {
            return super.getMvpView();
        }
    }

    final void checkLoadDone() {
        pendingCount ++;
        // Uses >= so calls past the third also pass. The block only acts when all three lists are
        // empty. Example: the first and second calls do nothing; the third, with no rooms
        // anywhere, hides loading and calls onToggle(false). If any list has rooms, this method
        // neither hides loading nor calls the listener.
        if (pendingCount >= 3) {
            if (ListUtils.isListEmpty(onlineRooms) && ListUtils.isListEmpty(manageRooms) && ListUtils.isListEmpty(recentRooms)) {
                getMvpView().hideLoading();
                loading = false;
                if (listener != null) {
                    listener.onToggle(false);
                }
            }
        }
    }

    public void loadAll() {
        // With an empty ticket, nothing is reset or requested.
        if (TextUtils.isEmpty(AuthModel.get().getTicket()))
            return;
        // The lists and counter are reset before the requests are subscribed, so counting for this
        // round starts from zero.
        if (items != null) {
            items.clear();
        }
        onlineRooms.clear();
        manageRooms.clear();
        recentRooms.clear();
        pendingCount = 0;
        // Each of the three requests asks for page 1 with 6 rooms and is bound to DESTROY.
        HomeModel.get()
                .loadOnlineRoom(AuthModel.get().getCurrentUid(), 1, 6)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new RelatedFirstListObserver(this));
        HomeModel.get()
                .loadManageRoom(AuthModel.get().getCurrentUid(), 1, 6)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new RelatedSecondListObserver(this));
        HomeModel.get()
                .loadRecentRoom(AuthModel.get().getCurrentUid(), 1, 6)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new RelatedThirdListObserver(this));
    }

    /**
     * Only one listener is held; a later call replaces it.
     */
    public void setListener(NewMainFragmentPresenter.ToggleListener listener) {
        this.listener = listener;
    }

}
