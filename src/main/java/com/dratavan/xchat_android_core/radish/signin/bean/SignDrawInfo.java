/*
 * Lombok data holder; its six long fields share one declaration, yet each still gets its own
 * accessors.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

/**
 * 签到抽奖信息
 */
@Data
public class SignDrawInfo {

    private long id, uid, roundId, round, goldNum, goldPoolId;
    private int level;
    private long createTime;
}
