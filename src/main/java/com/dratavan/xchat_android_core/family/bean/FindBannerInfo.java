package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A banner of the discover page: its picture and where a tap leads.
 */
@Data
public class FindBannerInfo implements Serializable {
    private String bannerId;
    private String bannerName;
    private String bannerPic;
    private int skipType;
    private String skipUri;
}
