package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A page of the rooms of one home title (tag), with its banners.
 */
@Data
public class TitleIndexInfo implements Serializable {
    private List<BannerInfo> banner;
    private List<HomeRoom> rooms;
}
