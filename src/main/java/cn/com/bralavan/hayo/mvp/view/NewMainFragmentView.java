package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.MvpView;
import java.util.List;

/**
 * The home page with its room tabs.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface NewMainFragmentView extends MvpView {

    default void hideLoading() {
    }

    default void onRoomMessage(int arg0, RoomInfo roomInfo) {
    }

    default void onRoomNotExist(int roomType) {
    }

    default void setCountryList(Object arg0) {
    }

    default void showError(int arg0, String error) {
    }

    default void showItems(List<HomeItem> items) {
    }
}
