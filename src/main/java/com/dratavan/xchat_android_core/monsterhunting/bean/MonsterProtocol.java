package com.dratavan.xchat_android_core.monsterhunting.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The monsters of the monster hunt as the server pushes them: for each, where and when it appears
 * and its status (1 coming, 2 appeared, 3 defeated, 4 escaped), with the notice the rooms show.
 */
@Data
public class MonsterProtocol implements Serializable {
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {
        private int monsterId;
        private String monsterImg;
        private int monsterStatus;
        /** The room (its owner's uid) the monster appears in. */
        private long appearRoomUid;
        /** When it appears, in ms. */
        private long appearTime;
        /** The server's time of this message, in ms. */
        private long serverTime;
        private long beforeAppearSeconds;
        private String notifyMessage;
        private String roomNotifyBg;
        private String roomNotifyClockImg;
    }
}
