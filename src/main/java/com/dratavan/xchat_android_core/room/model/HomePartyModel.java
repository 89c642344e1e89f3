package com.dratavan.xchat_android_core.room.model;

/** SKELETON */
public class HomePartyModel {
    private HomePartyModel() {
    }

    public static HomePartyModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final HomePartyModel INSTANCE = new HomePartyModel();
    }
}
