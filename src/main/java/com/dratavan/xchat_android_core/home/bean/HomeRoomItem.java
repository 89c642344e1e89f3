package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a room list: itemType says what it is (1 a room, 2 banners, 3 the recommended rooms,
 * 4 an empty slot) and data holds it. bannerInTop marks banners placed above the rooms.
 */
public class HomeRoomItem<T> implements MultiItemEntity {
    private final int itemType;
    private final T data;
    private boolean bannerInTop;

    public HomeRoomItem(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public T getData() {
        return data;
    }

    public boolean isBannerInTop() {
        return bannerInTop;
    }

    public void setBannerInTop(boolean bannerInTop) {
        this.bannerInTop = bannerInTop;
    }
}
