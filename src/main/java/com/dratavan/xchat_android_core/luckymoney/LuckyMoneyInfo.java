package com.dratavan.xchat_android_core.luckymoney;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * A lucky money packet sent to a group (tId): the sender, the amount, and for the user its claim
 * status (1 may take, 2 taken, other values none left or expired) and who took it.
 */
@Data
public class LuckyMoneyInfo implements Serializable {
    private long id;
    private long uid;
    private String senderUid;
    private String nick;
    private String avatar;
    private String tId;
    private double amount;
    private int count;
    private String message;
    private int claimStatus;
    private String receiveUid;
    private String receiveNick;

    /**
     * The packet as a message's local extension, so the chat keeps its state.
     */
    public static Map<String, Object> convertToMap(LuckyMoneyInfo info) {
        return info == null ? new HashMap<>() : JSON.parseObject(JSON.toJSONString(info));
    }
}
