package com.dratavan.xchat_android_core.room.bean;

/** SKELETON */
public class CheckManager {
    private CheckManager() {
    }

    public static CheckManager get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final CheckManager INSTANCE = new CheckManager();
    }
}
