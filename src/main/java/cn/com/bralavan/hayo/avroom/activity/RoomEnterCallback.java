/*
 * Handles the room lookup made before entering a room. It closes the loading dialog, then either
 * logs a bad result or opens AVRoomActivity by one of two routes. A password check is needed only
 * on a first entry or a room change into someone else's room that has a password. Request failures
 * are shown as a toast and logged with the target and current uids.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;
import com.dratavan.xchat_android_library.utils.ToastUtil;

final class RoomEnterCallback implements RequestCallback<RoomInfo> {

    final DialogManager loadingDialog;
    final String targetUid;
    final Context context;
    final Intent intent;

    RoomEnterCallback(DialogManager loadingDialog, String targetUid, Context context, Intent intent) {
        this.loadingDialog = loadingDialog;
        this.targetUid = targetUid;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onSuccess(RoomInfo roomInfo) {
        // Dismissed first on both success and failure, so the loader never stays up.
        loadingDialog.dismissDialog();
        // A room id of 0 counts as invalid, the same as a null room. The user gets no toast and no
        // navigation, only an error log.
        if (roomInfo == null || roomInfo.getRoomId() == 0) { // 房间信息异常时打印日志
            StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR,
                    LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_ROOM_GET)
                    .append("targetUid", targetUid)
                    .append("uid", String.valueOf(com.dratavan.xchat_android_core.auth.AuthModel.get().getCurrentUid()))
                    .append("error", "{code: " + " reason: RoomInfo == null || RoomInfo.getRoomId() == 0}"));
            return;
        }
        // All three must hold: a first entry or a change of room, a non-empty password, and a room
        // owned by someone else. Re-entering the same room, or entering one's own room, skips the
        // password route.
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomInfo.getUid())
                && !TextUtils.isEmpty(roomInfo.getRoomPwd())
                && roomInfo.getUid() != AuthModel.get().getCurrentUid()) { // 首次进入设置了密码且非自己的房间
            // targetUid must be a decimal number string here, because Long.valueOf throws
            // NumberFormatException on anything else.
            AVRoomActivity.startWithManagerCheck(context, intent, Long.valueOf(targetUid), roomInfo);
        } else { // 直接进入房间
            AVRoomActivity.startWithPwdFlag(context, intent, false);
        }
    }

    @Override
    public void onFail(int code, String error) {
        loadingDialog.dismissDialog();
        ToastUtil.show(error);
        // The failure log records the server code and message together with who tried to enter
        // which room.
        StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_ERROR,
                LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_ROOM_GET)
                .append("targetUid", targetUid)
                .append("uid", String.valueOf(AuthModel.get().getCurrentUid()))
                .append("error", "{code:" + String.valueOf(code) + "  reason:" + error + "}"));
    }
}
