/*
 * Lombok data holder for a reward; unlike PrizeInfo it adds giftId and keeps only eachPrizeNum
 * among the counts.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

@Data
public class Reward {

    private String prizeId = "";
    private String prizeName = "";
    private String prizeImgUrl = "";
    private String giftId = "";
    private int eachPrizeNum;
    private int prizeType;
}
