package com.dratavan.xchat_android_core.room.box;

/** SKELETON */
public class BoxModel {
    private BoxModel() {
    }

    public static BoxModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final BoxModel INSTANCE = new BoxModel();
    }
}
