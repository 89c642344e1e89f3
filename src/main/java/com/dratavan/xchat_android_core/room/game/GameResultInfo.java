package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The result a game page reports when a game ends.
 */
@Data
public class GameResultInfo implements Serializable {
    private ResultBean result;

    /**
     * The result: draw or not_draw, with the winners and losers (or, for a draw, the users).
     */
    @Data
    public static class ResultBean implements Serializable {
        private String gameId;
        private long roomId;
        private String channelId;
        private String resultType;
        private List<PlayerBean> winners;
        private List<PlayerBean> failers;
        private List<PlayerBean> users;
    }

    /**
     * A player of a game.
     */
    @Data
    public static class PlayerBean implements Serializable {
        private long uid;
        private String name;
        private String avatar;
    }
}
