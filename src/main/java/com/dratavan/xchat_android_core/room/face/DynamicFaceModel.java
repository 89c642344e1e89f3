package com.dratavan.xchat_android_core.room.face;

/** SKELETON */
public class DynamicFaceModel {
    private DynamicFaceModel() {
    }

    public static DynamicFaceModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final DynamicFaceModel INSTANCE = new DynamicFaceModel();
    }
}
