package com.dratavan.xchat_android_core.room.model;

/** SKELETON */
public class RoomSettingModel {
    private RoomSettingModel() {
    }

    public static RoomSettingModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final RoomSettingModel INSTANCE = new RoomSettingModel();
    }
}
