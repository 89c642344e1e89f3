/*
 * Sends a new room name from the edit dialog to the activity's room update, skipping the update
 * and the statistic when the name matches the current title.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.avroom.widget.InputEditDialog;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class RoomNameChangeListener extends InputEditDialog.InputEditDialogCallback {

    final RoomSettingActivity activity;

    RoomNameChangeListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNameSubmit(String name) {
        // name must be non-null, because equals is called on it. The comparison is exact, so a
        // name that differs only in case or spacing still counts as a change.
        if (name.equals(activity.roomInfo.getTitle())) {
            //名称没有变化不提交到服务器更新信息
            return;
        }
        StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.EVENT_ROOM_MORE_SETTING_NAME,
                "更多-房间设置-房名");
        // The name goes in the first slot of updateRoom, and the other four slots are null.
        activity.updateRoom(name, null, null, null, null);
    }
}
