package cn.com.bralavan.hayo.utils;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * Short reads of the current user and room that the room games (KTV, treasure box) pass to
 * their requests.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static long getCurrentUid() {
        return AuthModel.get().getCurrentUid();
    }

    public static long getUid() {
        return getCurrentUid();
    }

    /**
     * The logged-in user's cached profile, null before it was loaded.
     */
    public static UserInfo getCurrentUserInfo() {
        return UserModel.get().getCacheLoginUserInfo();
    }

    /**
     * Uid of the owner of the room the user is in, 0 outside a room.
     */
    public static long getRoomUid() {
        return AvRoomDataManager.get().getRoomUid();
    }

    /**
     * Id of the room the user is in, 0 outside a room.
     */
    public static long getRoomId() {
        return AvRoomDataManager.get().getRoomId();
    }

    /**
     * Scope of the prize records: the current room (its owner's uid) while in a room, else all
     * ("").
     */
    public static String getRecordScope() {
        long roomUid = getRoomUid();
        return roomUid > 0 ? String.valueOf(roomUid) : "";
    }
}
