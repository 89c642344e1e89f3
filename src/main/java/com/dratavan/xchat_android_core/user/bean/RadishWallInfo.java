/*
 * Lombok data holder for one received gift and its receive count.
 */
package com.dratavan.xchat_android_core.user.bean;

import lombok.Data;

@Data
public class RadishWallInfo {
    private long uid;
    private long giftId;
    private String giftName;
    private String picUrl;
    private int receiveCount;
}
