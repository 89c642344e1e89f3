package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A banner: its name and picture, and where tapping it leads (skipType: 1 a room, 2 a web page,
 * 3 an app page; skipUri the target).
 */
@Data
public class BannerInfo implements Serializable {
    private long bannerId;
    private String bannerName;
    private String bannerPic;
    private int skipType;
    private String skipUri;
}
