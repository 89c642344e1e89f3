package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The rooms of one home tab, with the tab's banners.
 */
@Data
public class ClassifiedRoomInfo implements Serializable {
    private List<BannerInfo> banners;
    private List<HomeRoom> rooms;
}
