package com.dratavan.xchat_android_core.im.game;

import com.dratavan.xchat_android_core.room.game.GameResultInfo;

/**
 * Posted on the RxBus when a game played from a chat ended, with its result.
 */
public class GameResultEvent {
    public final GameResultInfo.ResultBean resultBean;

    public GameResultEvent(GameResultInfo.ResultBean resultBean) {
        this.resultBean = resultBean;
    }
}
