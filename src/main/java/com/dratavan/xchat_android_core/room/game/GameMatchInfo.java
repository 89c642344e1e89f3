package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;

import lombok.Data;

/**
 * Two users the game matching paired, the room they play in and, when the other is a robot, its
 * uid.
 */
@Data
public class GameMatchInfo implements Serializable {
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private long roomId;
        private long aiUid;
        private PlayerBean player1;
        private PlayerBean player2;

        /**
         * A matched player and the url of the game page for them.
         */
        @Data
        public static class PlayerBean implements Serializable {
            private long uid;
            private String nick;
            private String avatar;
            private int gender;
            private String gameUrl;
        }
    }
}
