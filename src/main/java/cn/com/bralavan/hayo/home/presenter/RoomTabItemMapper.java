/*
 * Turns a TitleIndexInfo into the item list for a room tab, for use as a Single flatMap function.
 * On tab type 1 the list opens with a type 4 header item and a type 3 star row of exactly three
 * rooms. The remaining rooms follow as type 1 items, with one type 2 banner item among them. Other
 * tabs get only type 1 room items.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.HomeRoomItem;
import com.dratavan.xchat_android_core.home.bean.TitleIndexInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class RoomTabItemMapper implements Function<TitleIndexInfo, SingleSource<? extends List<HomeRoomItem>>> {

    final RoomTabPresenter presenter;
    final int tabType;

    RoomTabItemMapper(RoomTabPresenter presenter, int tabType) {
        this.presenter = presenter;
        this.tabType = tabType;
    }

    @Override
    public SingleSource<? extends List<HomeRoomItem>> apply(TitleIndexInfo titleIndexInfo) throws Exception {
        List<HomeRoomItem> dataList = new ArrayList<>();
        List<HomeRoom> rooms = titleIndexInfo.getRooms();
        if (!ListUtils.isListEmpty(rooms)) {
            if (tabType == 1) {
                dataList.add(new HomeRoomItem(4, null));
                // The first three rooms form the star row, padded with placeholder rooms
                ArrayList<HomeRoom> recommendRoom = new ArrayList<>();
                // Removes rooms from the front of the list returned by getRooms(), so the loop
                // below does not repeat them and the source list is changed.
                for (int i = 0; rooms.size() > 0 && i < 3; i++) {
                    HomeRoom remove = rooms.remove(0);
                    remove.setItemStarType(1);
                    recommendRoom.add(remove);
                }
                while (recommendRoom.size() < 3) {
                    HomeRoom emptyRoom = new HomeRoom();
                    emptyRoom.setItemStarType(2);
                    recommendRoom.add(emptyRoom);
                }
                dataList.add(new HomeRoomItem(3, recommendRoom));
            }
            for (HomeRoom homeRoom : rooms) {
                dataList.add(new HomeRoomItem(1, homeRoom));
            }
        }
        if (!ListUtils.isListEmpty(titleIndexInfo.getBanner()) && tabType == 1) {
            HomeRoomItem bannerItem = new HomeRoomItem<>(2, titleIndexInfo.getBanner());
            // The banner is appended when there are five items or fewer, and is marked bannerInTop
            // only when no items exist; otherwise it is inserted at index 5. Example: tab 1 with
            // ten rooms gives a header, a star row and seven rooms, so the banner lands after the
            // header, the star row and three rooms.
            if (dataList.size() <= 5) {
                if (dataList.size() == 0) {
                    bannerItem.setBannerInTop(true);
                }
                dataList.add(bannerItem);
            } else {
                dataList.add(5, bannerItem);
            }
        }
        if (ListUtils.isListEmpty(dataList)) {
            return Single.just(new ArrayList<HomeRoomItem>());
        } else {
            return Single.just(dataList);
        }
    }

}
