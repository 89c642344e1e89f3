/*
 * Lombok data holder for one prize; @Data generates its accessors, equals, hashCode and toString,
 * and its string fields start empty rather than null.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

@Data
public class PrizeInfo {

    private String prizeId = "";
    private String prizeName = "";
    private String prizeImgUrl = "";
    private int eachPrizeNum;
    private int prizeNum;
    private int prizeType;
    private int platformValue;
    private int prizeLevel;
    private String referenceId = "";
    private long createTime;
}
