/*
 * Menu item for kicking a member from the room. A click records a statistics event and opens an
 * OK/cancel confirmation. The listener passes itself to KickMemberCallback, which reads its target
 * account, room id and extra info when OK is pressed.
 */
package cn.com.bralavan.hayo.helper;

import android.content.Context;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.widget.DialogMenuItem;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

final class KickMemberClickListener implements DialogMenuItem.ItemClickListener {
    final Context context;
    final String targetAccount;
    final String roomId;
    final String extraInfo;

    KickMemberClickListener(Context context, String targetAccount, String roomId, String extraInfo) {
        this.context = context;
        this.targetAccount = targetAccount;
        this.roomId = roomId;
        this.extraInfo = extraInfo;
    }

    @Override
    public void onClick() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_USERINFO_KICK, "资料卡片-踢出房间");

        // In KTV mode the prompt starts with a warning that kicking removes the music. Otherwise
        // the prefix is an empty string, so the prompt is only the kick question.
        CharSequence contentText = AvRoomDataManager.get().isOpenKTV() ? BasicConfig.INSTANCE.getString(R.string.ktv_mode_kick_out_will_remove_music) : "";
        new DialogManager(context).showOkCancelDialog(contentText + BasicConfig.INSTANCE.getString(R.string.is_kicking_someone_to_room), true, new KickMemberCallback(this));
    }
}
