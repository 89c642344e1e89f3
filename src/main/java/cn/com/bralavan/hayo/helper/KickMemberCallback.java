/*
 * Carries out the kick once the user confirms the dialog opened by KickMemberClickListener,
 * reading the room, target account and extra info from that listener. If the target is on a mic,
 * they are taken off it first and their mic position is recorded in the extension map. The SDK is
 * then asked to kick them from the room. On success, a kick chat room message is built from the
 * extra info and sent through KickModel, and the kicked member is announced. On failure, a toast
 * gives the reason.
 */
package cn.com.bralavan.hayo.helper;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.kick.KickModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.utils.ParseUtil;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

class KickMemberCallback extends DialogManager.DialogCallbackAdapter {
    final KickMemberClickListener owner;

    KickMemberCallback(KickMemberClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOk() {
        // The map always holds reason "kick". micPosition and account are added only when the
        // member is on a mic.
        Map<String, Object> extenMap = new HashMap<>(2);
        extenMap.put("reason", "kick");
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // A member on mic is taken off the mic before being kicked
        if (AvRoomDataManager.get().isOnMic(ParseUtil.toLong(owner.targetAccount))) {
            int index = AvRoomDataManager.get().getMicPosition(ParseUtil.toLong(owner.targetAccount));
            extenMap.put("micPosition", index);
            extenMap.put("account", owner.targetAccount);
            // The mic is released with a null callback, so the kick request is sent without
            // waiting for the mic result.
            IMNetEaseManager.get().downMicroPhoneBySdk(index, null);
        }
        io.reactivex.Single kickResult = IMNetEaseManager.get().kickMemberFromRoomBySdk(ParseUtil.toLong(owner.roomId), ParseUtil.toLong(owner.targetAccount), extenMap);
        // These are copied into locals that the lambda below captures.
        String roomId = owner.roomId;
        String targetAccount = owner.targetAccount;
        String extraInfo = owner.extraInfo;
        kickResult.subscribe((BiConsumer<String, Throwable>) (result, e) -> {
            if (e != null) {
                // If the error message contains 404, the toast says the user is not in the room.
                // Any other error shows its own message.
                if (e.getMessage() != null && e.getMessage().contains("404")) {
                    ToastUtil.show(BasicConfig.INSTANCE.getAppContext(),
                            BasicConfig.INSTANCE.getString(R.string.user_no_in_room));
                } else {
                    ToastUtil.show(BasicConfig.INSTANCE.getAppContext(),
                            e.getMessage());
                }
            } else {
                // This call takes the extra info instead of the extension map. It emits a
                // ChatRoomMessage, which KickModel sends; a failure is only logged.
                IMNetEaseManager.get()
                        .kickMemberFromRoomBySdk(Long.valueOf(roomId), Long.valueOf(targetAccount),
                                extraInfo)
                        .subscribe(new Consumer<ChatRoomMessage>() {
                            @Override
                            public void accept(ChatRoomMessage chatRoomMessage) throws Exception {
                                KickModel.get().sendMessage(chatRoomMessage);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Logger.e("kick message failed: " + throwable);
                            }
                        });
                Logger.e("kick out mic and room: " + result);
                IMNetEaseManager.get().noticeKickOutChatMember(null, targetAccount);
            }

        });
    }
}
