package com.dratavan.xchat_android_core.family.bean;

import com.dratavan.xchat_android_core.home.bean.BannerInfo;

/**
 * A banner of the discover page: the same banner as the home page's (picture, and where a tap
 * leads by skipType and skipUri).
 */
public class FindBannerInfo extends BannerInfo {
}
