/*
 * MVP view contract fed one RoomRankHalfHourMeInfo, a list of RoomRankHalfHourRankInfo, and a call
 * to show a loading state.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourMeInfo;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

public interface RoomRankView extends MvpView {
    void showMeRank(RoomRankHalfHourMeInfo data);

    void showRankList(List<RoomRankHalfHourRankInfo> data);

    void showLoadingView();
}
