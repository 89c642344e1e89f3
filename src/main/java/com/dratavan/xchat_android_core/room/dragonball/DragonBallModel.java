package com.dratavan.xchat_android_core.room.dragonball;

/** SKELETON */
public class DragonBallModel {
    private DragonBallModel() {
    }

    public static DragonBallModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final DragonBallModel INSTANCE = new DragonBallModel();
    }
}
