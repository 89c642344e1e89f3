/*
 * Handles a room tag picked in room settings. It stores the tag on the activity, records a
 * statistic, and sends the tag name as a room update.
 */
package cn.com.bralavan.hayo.avroom.activity;

import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.ResultCallback;

class RoomTagSelectListener implements ResultCallback<RoomSettingTabInfo> {

    final RoomSettingActivity activity;

    RoomTagSelectListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * 选择标签后更新房间信息
     */
    @Override
    public void onResult(RoomSettingTabInfo info) {
        // The tab is stored on the activity before updateRoom runs, so the activity already holds
        // the new selection when the update is built.
        activity.selectedTab = info;
        StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.EVENT_ROOM_MORE_SETTING_TAG,
                "更多-房间设置-房间标签");
        // The tag name goes in the fourth slot of updateRoom, and every other slot is null.
        activity.updateRoom(null, null, null, info.getName(), null);
    }
}
