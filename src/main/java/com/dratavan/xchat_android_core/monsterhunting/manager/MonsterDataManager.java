package com.dratavan.xchat_android_core.monsterhunting.manager;

/** SKELETON */
public class MonsterDataManager {
    private MonsterDataManager() {
    }

    public static MonsterDataManager get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final MonsterDataManager INSTANCE = new MonsterDataManager();
    }
}
