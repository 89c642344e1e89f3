/*
 * Handles the confirmation dialog for turning off room gift effects. Cancel does nothing, while OK
 * saves the room settings through the activity and records a click statistic.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

class CloseGiftEffectsConfirmListener implements DialogManager.DialogCallback {

    final RoomSettingActivity activity;

    CloseGiftEffectsConfirmListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    /**
     * 确定关闭礼物特效
     */
    @Override
    public void onOk() {
        // Only the two trailing boolean arguments carry values here; every other setting slot is
        // passed as null.
        activity.saveRoomSettings(null, null, null, null, null, true, false);
        // The event is recorded as soon as saveRoomSettings returns, and nothing here checks
        // whether the save succeeded.
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                StatisticsProtocol.Event.EVENT_ROOM_CLOSE_GIFT_EFFECTS_CLICK,
                "关闭礼物特效", null);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
