package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The discover page: its entrances and the gift headlines.
 */
@Data
public class FindInfo implements Serializable {
    private List<FindEntranceInfo> banners;
    private List<TopMessage> topLineVos;
}
