/*
 * Turns a ClassifiedRoomInfo into the item list for a room list, for use as a Single flatMap
 * function. Each room becomes a type 1 HomeRoomItem, and on tab type 1 the banners become one type
 * 2 item.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.home.bean.ClassifiedRoomInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.HomeRoomItem;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class RoomListItemMapper implements Function<ClassifiedRoomInfo, SingleSource<? extends List<HomeRoomItem>>> {

    final RoomListPresenter presenter;
    final int tabType;

    RoomListItemMapper(RoomListPresenter presenter, int tabType) {
        this.presenter = presenter;
        this.tabType = tabType;
    }

    @Override
    public SingleSource<? extends List<HomeRoomItem>> apply(ClassifiedRoomInfo classifiedRoomInfo) throws Exception {
        List<HomeRoomItem> dataList = new ArrayList<>();
        List<HomeRoom> rooms = classifiedRoomInfo.getRooms();
        if (!ListUtils.isListEmpty(rooms)) {
            for (HomeRoom homeRoom : rooms) {
                dataList.add(new HomeRoomItem(1, homeRoom));
            }
        }
        if (!ListUtils.isListEmpty(classifiedRoomInfo.getBanners()) && tabType == 1) {
            // With four items or fewer the banner goes at the end; otherwise it is inserted at
            // index 4. Example: six rooms give rooms one to four, then the banner, then rooms five
            // and six, while three rooms put the banner fourth.
            if (dataList.size() <= 4) {
                dataList.add(new HomeRoomItem(2, classifiedRoomInfo.getBanners()));
            } else {
                dataList.add(4, new HomeRoomItem(2, classifiedRoomInfo.getBanners()));
            }
        }
        if (ListUtils.isListEmpty(dataList)) {
            return Single.just(new ArrayList<HomeRoomItem>());
        } else {
            return Single.just(dataList);
        }
    }

}
