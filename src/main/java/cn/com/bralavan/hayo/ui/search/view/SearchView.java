/*
 * Callbacks that a search screen implements so its presenter can show found rooms, an error
 * message, an empty state or a network error.
 */
package cn.com.bralavan.hayo.ui.search.view;

import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

public interface SearchView extends MvpView {

    void showRooms(List<SearchRoomInfo> search);

    void showError(String error);

    void showNoData();

    void showNetworkErr();

}
