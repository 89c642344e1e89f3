package com.dratavan.xchat_android_core.room.game;

/** SKELETON */
public class GameModel {
    private GameModel() {
    }

    public static GameModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final GameModel INSTANCE = new GameModel();
    }
}
