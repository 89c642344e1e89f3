package com.dratavan.xchat_android_core.room.model;

/** SKELETON */
public class HomePartyUserListModel {
    private HomePartyUserListModel() {
    }

    public static HomePartyUserListModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final HomePartyUserListModel INSTANCE = new HomePartyUserListModel();
    }
}
