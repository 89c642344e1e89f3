package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The banners of the home page.
 */
@Data
public class HomeBannerInfo implements Serializable {
    private List<BannerInfo> data;
}
