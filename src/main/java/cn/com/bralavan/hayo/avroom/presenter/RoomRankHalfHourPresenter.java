/*
 * Loads the half-hour ranking for the current room, keyed by its uid, and hands it to a
 * RoomRankHalfHourObserver bound to the presenter lifecycle.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import cn.com.bralavan.hayo.avroom.fragment.RoomRankView;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.RoomRankModel;
import com.dratavan.xchat_android_library.base.BasePresenter;

/**
 * 半小时贡献榜的Presenter
 */

public class RoomRankHalfHourPresenter extends BasePresenter<RoomRankView> {

    public void loadHalfHourRank() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // With no current room no request is made and the view gets no callback.
        if (roomInfo != null) {
            RoomRankModel.get().getRoomRankHalfHourList(roomInfo.getUid())
                    .compose(bindToLifecycle())
                    .subscribe(new RoomRankHalfHourObserver(this));
        }
    }
}
