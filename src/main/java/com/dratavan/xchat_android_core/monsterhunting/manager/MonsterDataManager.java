package com.dratavan.xchat_android_core.monsterhunting.manager;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The monsters known to this device, by the room (its owner's uid) they appear in.
 */
public class MonsterDataManager {
    private final Map<Long, MonsterInfo> monsters = new HashMap<>();

    private MonsterDataManager() {
    }

    public static MonsterDataManager get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final MonsterDataManager INSTANCE = new MonsterDataManager();
    }

    public synchronized void setMonsterInfo(long roomUid, MonsterInfo info) {
        if (info == null) {
            monsters.remove(roomUid);
        } else {
            monsters.put(roomUid, info);
        }
    }

    /** The monster of the room the user is in, or null. */
    public synchronized MonsterInfo getCurrentRoomMonsterInfo() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        return roomInfo == null ? null : monsters.get(roomInfo.getUid());
    }
}
