/*
 * Share action for RoomOperationDialog. Each tap records a share-click statistics event, then
 * forwards to the dialog's listener when one is set.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

/**
 * @description 分享
 */
class ShareItemListener implements RoomOperationDialog.OperationItem.ItemClickListener {
    final RoomOperationDialog dialog;

    ShareItemListener(RoomOperationDialog roomOperationDialog) {
        dialog = roomOperationDialog;
    }

    @Override
    public void onItemClick() {
        // Logged even when no listener is set, because it comes before the null check.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_SHARE_CLICK, "房间分享");

        if (dialog.listener != null) {
            dialog.listener.onShareClick();
        }
    }
}
