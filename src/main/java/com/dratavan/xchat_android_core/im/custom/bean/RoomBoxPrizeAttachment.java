/*
 * Carries a treasure box prize in a custom message: eight flat fields, each written under its own
 * name by packData and read back by parseData with typed getters. A missing key becomes 0 for the
 * number fields and null for the strings.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import lombok.Getter;
import lombok.Setter;

/**
 * A prize won from a room's treasure box (type 26): who won what, how many, and in which room. The
 * payload keys are the field names.
 */
@Getter
@Setter
public class RoomBoxPrizeAttachment extends CustomAttachment {
    private long uid;
    private String nick;
    private long roomUid;
    private int boxType;
    private String prizeName;
    private String prizeImgUrl;
    private int prizeNum;
    private long eachPrizeNum;

    public RoomBoxPrizeAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * Each key here must match the one read in parseData. Renaming it in only one method silently
     * drops that field, which then reads as 0 or null.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("roomUid", roomUid);
        data.put("boxType", boxType);
        data.put("prizeName", prizeName);
        data.put("prizeImgUrl", prizeImgUrl);
        data.put("prizeNum", prizeNum);
        data.put("eachPrizeNum", eachPrizeNum);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        roomUid = data.getLongValue("roomUid");
        // boxType and prizeNum are read with getIntValue to match their int fields. The ids and
        // eachPrizeNum use getLongValue.
        boxType = data.getIntValue("boxType");
        prizeName = data.getString("prizeName");
        prizeImgUrl = data.getString("prizeImgUrl");
        prizeNum = data.getIntValue("prizeNum");
        eachPrizeNum = data.getLongValue("eachPrizeNum");
    }
}
