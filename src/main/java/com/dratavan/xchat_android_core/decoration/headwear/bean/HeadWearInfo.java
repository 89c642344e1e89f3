package com.dratavan.xchat_android_core.decoration.headwear.bean;

import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A headwear (avatar frame): its picture, the user's state of it (status 1 worn, used, days
 * left), whether it is still sold (enableStatus), where it came from, and who may buy it.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class HeadWearInfo extends BaseDecoration {
    private int headwearId;
    private String headwearName;
    private String pic;
    private String effect;
    private int status;
    private boolean used;
    private boolean enableStatus;
    private int expireDays;
    private int comeFrom;
    private int nobleId;
    private String limitDesc;
    private String redirectLink;

    @Override
    public int getDecorationId() {
        return headwearId;
    }

    @Override
    public String getName() {
        return headwearName;
    }

    /**
     * Adds the headwear to a user's chat room extension (pic is what the mic seats show).
     */
    public Map<String, Object> toMap(Map<String, Object> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("headwearId", headwearId);
        map.put("pic", pic);
        map.put("headwearName", headwearName);
        return map;
    }
}
