/*
 * Handles the report item in the room operation menu by recording a room-report statistics event
 * and then calling the dialog listener's onReportClick.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class ReportRoomListener implements RoomOperationDialog.OperationItem.ItemClickListener {
    final RoomOperationDialog dialog;

    ReportRoomListener(RoomOperationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick() {
        // The event is recorded only inside the listener check, so clicks made while no listener
        // is set are not counted.
        if (dialog.listener != null) {
            //统计
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_REPORT, "举报房间");

            dialog.listener.onReportClick();
        }
    }
}
