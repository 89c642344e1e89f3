package com.dratavan.xchat_android_core.family.bean.response;

import java.io.Serializable;

import lombok.Data;

/**
 * The reward taken for founding a family.
 */
@Data
public class RewardInfo implements Serializable {
    private String rewardName;
    private String rewardPic;
    private long goldNum;
}
