/*
 * Builds the menu items and buttons shown on a user's info card, and each one carries a click
 * action. buildRoomMenu reads the current user's and the target's room roles from the
 * AvRoomDataManager singleton, turns them into permission flags and then appends the matching
 * items. Most actions log a statistics event and then open a screen, show a dialog or call the
 * room SDK. Items that need a room id are added only while current room info exists.
 */
package cn.com.bralavan.hayo.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.widget.DialogMenuItem;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.decoration.view.DecorationStoreActivity;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.widget.DialogButton;
import cn.com.bralavan.hayo.ui.widget.GiftDialog;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.tutu.room_chat.activity.RoomMsgActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.kick.KickModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 资料卡片弹窗的菜单项构建帮助类
 */
public class RoomMenuHelper {

    /**
     * Returns null for a non-positive id or for the current user. Otherwise the items come in this
     * order: gift (only when isParty), decoration, message and follow, then kick out, set admin,
     * remove admin, blacklist and down mic as the flags allow.
     */
    public static List<DialogMenuItem> buildRoomMenu(Context context, long userId, boolean isParty, boolean needSameRoom,
                                                     boolean isRoom, GiftDialog.OnGiftDialogListener listener) {
        if (userId <= 0) return null;
        String account = String.valueOf(userId);
        // 找到房间成员也可以是普通用户
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account);
        String myAccount = String.valueOf(AuthModel.get().getCurrentUid());

        // The member is looked up in the mic queue first, then in the room member list; it may
        // stay null, and getDisplayNick then falls back to the user's display name.
        ChatRoomMember member = null;
        if (roomQueueInfo != null) {
            member = roomQueueInfo.mChatRoomMember;
        }
        if (member == null) {
            member = AvRoomDataManager.get().getChatRoomMember(account);
        }
        if (Objects.equals(myAccount, account)) {
            return null;
        }
        List<DialogMenuItem> menuItemList = new ArrayList<>();

        // True only when the target is on a mic; the down-mic item depends on it.
        boolean targetMember = AvRoomDataManager.get().isOnMic(account);
        boolean targetIsAdmin = AvRoomDataManager.get().isRoomAdmin(account);
        boolean targetIsOwner = AvRoomDataManager.get().isRoomOwner(account);
        boolean canSetAdmin = false;
        boolean canKickOut = false;
        boolean canDownMic = false;
        boolean canBlackList = false;
        // 房主可以踢全部人
        if (AvRoomDataManager.get().isRoomOwner()) {
            // Role items come only when needSameRoom is set. Otherwise targetIsAdmin is cleared,
            // so the remove-admin item is not offered either.
            if (needSameRoom) {
                // For an owner, set admin and remove admin exclude each other: a non-admin target
                // gets set, an admin target keeps targetIsAdmin and gets remove.
                canSetAdmin = !targetIsAdmin;
                canDownMic = targetMember && !AvRoomDataManager.get().isCpRoom();
                canKickOut = true;
                canBlackList = true;
            } else {
                targetIsAdmin = false;
            }
        }
        // 管理可以踢普通用户和成员
        else if (AvRoomDataManager.get().isRoomAdmin()) {
            //如果该用户是管理或者是房主,并且是相同房间,是没办法踢出的
            if (!targetIsAdmin && !targetIsOwner && needSameRoom) {
                canKickOut = true;
                canBlackList = true;
            }
            //只有是在麦上的用户才能抱下麦，并且房间不能为CP模式
            if (!targetIsOwner && needSameRoom) {
                canDownMic = targetMember && !AvRoomDataManager.get().isCpRoom();
            }
            canSetAdmin = false;
            targetIsAdmin = false;
        } else {
            targetIsAdmin = false;
        }

        if (isParty) {
            menuItemList.add(createGiftMenuItem(context, userId, isRoom, listener));
        }

        menuItemList.add(createSendDecorationItem(context, userId));
        menuItemList.add(createMessageItem(context, account, isRoom));
        menuItemList.add(createFollowItem());
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Every item below needs the room id, so without room info the list ends after the common
        // items.
        if (roomInfo == null) {
            return menuItemList;
        }

        if (canKickOut) {
            String displayNick = getDisplayNick(member, account);
            menuItemList.add(createKickOutItem(context, String.valueOf(roomInfo.getRoomId()), account, displayNick));
        }

        if (canSetAdmin) {
            menuItemList.add(createManagerItem(String.valueOf(roomInfo.getRoomId()), account, true));
        }

        if (targetIsAdmin) {
            menuItemList.add(createManagerItem(String.valueOf(roomInfo.getRoomId()), account, false));
        }

        if (canBlackList) {
            String displayNick = getDisplayNick(member, account);
            menuItemList.add(createBlacklistItem(context, String.valueOf(roomInfo.getRoomId()), account, displayNick));
        }

        // 房间是否CP模式
        if (canDownMic) {
            String displayNick = getDisplayNick(member, account);
            menuItemList.add(createDownMicItem(account, displayNick));
        }

        return menuItemList;
    }

    /**
     * Has no click action of its own; it is only marked primary.
     */
    private static DialogMenuItem createStepOnItem() {
        DialogMenuItem dialogMenuItem = new DialogMenuItem(BasicConfig.INSTANCE.getString(R.string.step_on_ta), R.drawable
                .icon_dialog_find_ta, null);
        dialogMenuItem.primary = true;
        return dialogMenuItem;
    }

    /**
     * On click, logs the event and opens the decoration store for the target user.
     */
    public static DialogMenuItem createSendDecorationItem(Context context, long userId) {
        return new DialogMenuItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.send_items),
                R.mipmap.icon_dialog_send_decaration, () -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_card_decoration_send_click,
                    "\u8d44\u6599\u5361\u7247-\u9001\u88c5\u626e");
            DecorationStoreActivity.start(context, userId);
        });
    }


    /**
     * A click shows a confirm dialog instead of acting at once. The text gets an extra KTV line
     * when a room exists and KTV mode is open. Confirmation is handled by
     * RoomConfirmDialogListener with the room id, account and nickname.
     */
    public static DialogMenuItem createBlacklistItem(Context context, String roomId, String account, String nickName) {
        DialogMenuItem dialogMenuItem = new DialogMenuItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.block),
                R.mipmap.icon_dialog_mark_black_list, () -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_USERINFO_BLACKLIST,
                    "\u8d44\u6599\u5361\u7247-\u52a0\u5165\u9ed1\u540d\u5355");
            DialogManager dialogManager = new DialogManager(context);
            String content = BasicConfig.INSTANCE.getString(R.string.user_join_in_room_blacklist, nickName) + (AvRoomDataManager
                    .get().mCurrentRoomInfo != null && AvRoomDataManager.get().isOpenKTV() ? BasicConfig.INSTANCE.getString(R
                    .string.ktv_model_will_del_ta_music) : "");
            dialogManager.showOkCancelDialog(content, true, new RoomConfirmDialogListener(roomId, account, nickName));
        });
        // Flagged as a dangerous action for display.
        dialogMenuItem.danger = true;
        return dialogMenuItem;
    }

    /**
     * Same as createGiftItem with isMicInfo false.
     */
    public static DialogMenuItem createGiftMenuItem(Context context, long userId, boolean isRoom,
                                                    GiftDialog.OnGiftDialogListener listener) {
        return createGiftItem(context, userId, isRoom, false, listener);
    }

    //-- 对方用户信息 dialog 相关 -------------------------------------------------------
    public static List<DialogMenuItem> buildUserMenu(Context context, long userId, boolean isRoom,
                                                     GiftDialog.OnGiftDialogListener listener) {
        if (userId <= 0) {
            return null;
        }

        String myAccount = String.valueOf(AuthModel.get().getCurrentUid());
        String account = String.valueOf(userId);
        if (Objects.equals(myAccount, account)) {
            return null;
        }

        List<DialogMenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(createGiftItem(context, userId, false, true, listener));
        menuItemList.add(createMessageItem(context, account, isRoom));
        menuItemList.add(createSendDecorationItem(context, userId));
        menuItemList.add(createFollowItem());
        menuItemList.add(createStepOnItem());
        return menuItemList;

    }

    //--------- Menu 工厂方法 ------------------------------------------------------------------------------------------
    private static String getDisplayNick(ChatRoomMember member, String account) {
        // A found member's nickname wins even when it is empty. The display-name lookup runs only
        // when member is null. The result is never null: an empty or null name becomes "".
        String displayNick = member != null ? member.getNick() : UserInfoHelper.getUserDisplayName(account);
        return TextUtils.isEmpty(displayNick) ? "" : displayNick;
    }


    /**
     * isRoom picks the in-room message screen or the private chat screen; the event is logged
     * after navigation starts.
     */
    public static DialogMenuItem createMessageItem(Context context, String account, boolean isRoom) {
        return new DialogMenuItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.message), R.mipmap.ic_private_chat,
                () -> {
                    if (isRoom) {
                        RoomMsgActivity.start(context, account);
                    } else {
                        NimP2PMessageActivity.start(context, account);
                    }
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.DATA_CARD_CHAT,
                            "\u8d44\u6599\u5361\u7247-\u79c1\u804a\u8ba1\u6570");
                });
    }

    public static DialogMenuItem createDownMicItem(String account, String displayNick) {
        return new DialogMenuItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.embrace_down_mic),
                R.mipmap.ic_drop_mic, () -> {
            // The on-mic state is checked again at click time, because the menu may have been
            // built before the user left the mic.
            if (AvRoomDataManager.get().isOnMic(Long.valueOf(account))) {
                int i = AvRoomDataManager.get().getMicPosition(Long.valueOf(account));
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(i);
                // 判断贵族key是否可以踢麦
                if (null != roomQueueInfo) {
                    String grade = (String) NobleUtil.getResource("level", roomQueueInfo.mChatRoomMember);
                    String nobleName = NobleUtil.getNobleName(grade);
                    // A noble grade that forbids kicking stops the action with a toast naming the
                    // grade.
                    if (!NobleUtil.canKickMicroOrNot(grade)) {
                        Toast.makeText(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(R.string
                                .not_kick_ta_tips, nobleName),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The seat is freed by its position first. The kick message is sent only while
                // room info exists, and errors are only printed.
                IMNetEaseManager.get().downMicroPhoneBySdk(i, null);
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                if (roomInfo != null) {
                    IMNetEaseManager.get().kickMicroPhoneBySdk(Long.valueOf(account), displayNick, roomInfo.getRoomId
                            ()).subscribe(message -> {
                        KickModel.get().sendMessage(message);
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
                }

            }
        });
    }

    /**
     * Has no click action; it starts with checked set to true.
     */
    public static DialogMenuItem createFollowItem() {
        DialogMenuItem dialogMenuItem = new DialogMenuItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.follow), R
                .mipmap.icon_dialog_attent, null);
        dialogMenuItem.checked = true;

        return dialogMenuItem;
    }

    /**
     * The click is fully handled by KickMemberClickListener.
     */
    public static DialogMenuItem createKickOutItem(Context context, String roomId, String account, String nickName) {
        return new DialogMenuItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.kick_out),
                R.mipmap.icon_dialog_kickout_room, new KickMemberClickListener(context, account, roomId, nickName));
    }

    /**
     * isOrNoManager true gives the set-admin title and icon and logs an event; false gives the
     * remove variant. Both call markManager2 and report through AdminResultCallback.
     */
    public static DialogMenuItem createManagerItem(String roomId, String account, boolean isOrNoManager) {
        String title = BasicConfig.INSTANCE.getAppContext().getString(isOrNoManager ? R.string.admin : R.string.remove_manager);
        int iconResId = isOrNoManager ? R.mipmap.icon_dialog_set_manager_ture : R.mipmap
                .icon_dialog_set_manager_false;
        return new DialogMenuItem(title, iconResId, () -> {
            if (isOrNoManager) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_USERINFO_ADMIN,
                        "\u8d44\u6599\u5361\u7247-\u8bbe\u7f6e\u7ba1\u7406\u5458");
            }
            ManagerModel.get().markManager2(roomId, account, isOrNoManager, new AdminResultCallback(isOrNoManager));
        });
    }

    // 拉黑：先下麦，再发送踢出消息，并取消管理员身份
    static void markBlackList(String roomId, String account, String nickName) {
        // Three requests start independently: blacklist then down mic, blacklist with nickname
        // then the kick message, and admin removal. Their completion order is not fixed.
        IMNetEaseManager.get().markBlackListBySdk(roomId, account, true).flatMap(result -> {
            // The mic position is read only after the blacklist result arrives.
            int micPosition = AvRoomDataManager.get().getMicPosition(account);
            return IMNetEaseManager.get().downMicroPhoneBySdk(micPosition);
        }).subscribe();
        IMNetEaseManager.get().markBlackListBySdk(roomId, account, true, nickName)
                .subscribe(message -> KickModel.get().sendMessage(message));
        ManagerModel.get().markManager2(roomId, account, false, new RemoveManagerCallback());
    }

    /**
     * The listener is optional and attached only when not null; GiftDialog gets false for its
     * fourth argument in every call from here.
     */
    public static DialogMenuItem createGiftItem(Context context,
                                                long userId,
                                                boolean isRoom,
                                                boolean isMicInfo,
                                                GiftDialog.OnGiftDialogListener listener) {
        return new DialogMenuItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.send_gift), R.mipmap
                .icon_send_gift_ture, () -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_USERINFO_GIFT,
                    "\u8d44\u6599\u5361\u7247-\u9001\u793c\u7269");
            GiftDialog giftDialog = new GiftDialog(context, userId, isRoom, false, isMicInfo);
            if (listener != null) {
                giftDialog.setOnGiftDialogListener(listener);
            }
            giftDialog.show();
        });
    }

    /**
     * Blocks at user level, outside any room: after confirmation BlacklistAddAction handles the
     * account. No statistics event is logged.
     */
    public static DialogButton createBlockUserItem(DialogManager dialogManager, String account) {
        return new DialogButton(BasicConfig.INSTANCE.getAppContext().getString(R.string.block),
                () -> dialogManager.showOkCancelDialog(BasicConfig.INSTANCE.getString(R.string.user_join_in_user_blacklist),
                        true, new BlacklistAddAction(account)));
    }

    /**
     * On click, logs the event and then opens the report page for userId.
     */
    public static DialogButton createReportItem(Context context, long userId) {
        return new DialogButton(BasicConfig.INSTANCE.getAppContext().getString(R.string.report), () -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_USER_INFO_PAGE_REPORT, "\u4e3e\u62a5");
            ActivityNavigator.openReportPage(context, userId);
        });
    }

    /**
     * Passes every argument straight to buildRoomMenu, so it has the same null returns and item
     * order.
     */
    public static List<DialogMenuItem> buildUserMenuItems(Context context, long userId, boolean isParty, boolean needSameRoom,
                                                          boolean isRoom, GiftDialog.OnGiftDialogListener listener) {
        return buildRoomMenu(context, userId, isParty, needSameRoom, isRoom, listener);
    }
}
