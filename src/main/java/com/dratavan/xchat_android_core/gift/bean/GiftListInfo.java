package com.dratavan.xchat_android_core.gift.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The gift catalogue as the server sends it and the cache keeps it.
 */
@Data
public class GiftListInfo implements Serializable {
    private List<GiftInfo> gift;
}
