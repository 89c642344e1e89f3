/*
 * Handles the gift-effect toggle item in the room operation menu by recording a statistics event
 * and calling the dialog listener's onGiftEffectClick.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class ToggleEffectListener implements RoomOperationDialog.OperationItem.ItemClickListener {
    final RoomOperationDialog dialog;

    ToggleEffectListener(RoomOperationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick() {
        // The event is recorded only inside the listener check, so clicks made while no listener
        // is set are not counted.
        if (dialog.listener != null) {
            //统计
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_EFFECT, "点击更多-关闭/开启特效");

            dialog.listener.onGiftEffectClick();
        }
    }
}
