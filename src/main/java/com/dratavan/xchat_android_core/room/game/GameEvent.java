package com.dratavan.xchat_android_core.room.game;

/**
 * A game happening in the room, posted on RxBus: type 1 a game was started, 2 a start was
 * cancelled, 3 the game mode was opened, 4 closed, 5 a game was closed, 6 a result (resultInfo).
 * The setters return this so an event is built in one expression.
 */
public class GameEvent {
    private int type;
    private GameInfo gameInfo;
    private GameResultInfo.ResultBean resultInfo;

    public int getType() {
        return type;
    }

    public GameEvent setType(int type) {
        this.type = type;
        return this;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public GameEvent setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        return this;
    }

    public GameResultInfo.ResultBean getResultInfo() {
        return resultInfo;
    }

    public GameEvent setResultInfo(GameResultInfo.ResultBean resultInfo) {
        this.resultInfo = resultInfo;
        return this;
    }
}
