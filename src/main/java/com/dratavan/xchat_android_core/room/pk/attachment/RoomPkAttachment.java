/*
 * Carries a PK message's payload in one of two shapes and converts it to and from JSON for the
 * base attachment. One shape is the RoomPkData's fields laid flat in the object. The other is the
 * invited-members map under a single key. packData merges both into one object when both are set.
 * parseData picks a shape by whether that key is present, so a message carrying both is read back
 * with only the map.
 */
package com.dratavan.xchat_android_core.room.pk.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;

import java.util.Map;

/**
 * The room's PK messages (first 31): 311/312 the PK queue is filled or empty, 313 a PK was
 * created, 314-317 it began, ended or was closed (their data is the RoomPkData), 318 the owner
 * invited users onto the mics of the teams (data: the invited by uid).
 */
public class RoomPkAttachment extends CustomAttachment {
    public static final int FIRST = 31;
    public static final int SECOND_INVITE = 318;
    /**
     * packData writes this key and parseData branches on it, so both sides need the same text.
     */
    private static final String KEY_INVITED = "roomPKInvitedUpMicMember";

    private RoomPkData roomPkData;
    private Map<String, RoomPKInvitedUpMicMember> roomPKInvitedUpMicMemberMap;

    public RoomPkAttachment(int second) {
        super(FIRST, second);
    }

    public RoomPkData getRoomPkData() {
        return roomPkData;
    }

    public void setRoomPkData(RoomPkData roomPkData) {
        this.roomPkData = roomPkData;
    }

    public Map<String, RoomPKInvitedUpMicMember> getRoomPKInvitedUpMicMemberMap() {
        return roomPKInvitedUpMicMemberMap;
    }

    public void setRoomPKInvitedUpMicMember(Map<String, RoomPKInvitedUpMicMember> roomPKInvitedUpMicMemberMap) {
        this.roomPKInvitedUpMicMemberMap = roomPKInvitedUpMicMemberMap;
    }

    @Override
    protected JSONObject packData() {
        // JSON.toJSON of a bean yields a JSONObject, so the cast holds. With no RoomPkData the map
        // goes into an empty object, so an invite packs as {"roomPKInvitedUpMicMember": {...}}.
        JSONObject object = roomPkData == null ? new JSONObject() : (JSONObject) JSON.toJSON(roomPkData);
        if (roomPKInvitedUpMicMemberMap != null) {
            object.put(KEY_INVITED, JSON.toJSON(roomPKInvitedUpMicMemberMap));
        }
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        if (data.containsKey(KEY_INVITED)) {
            // Read as text and reparsed with a TypeReference, so fastjson builds
            // RoomPKInvitedUpMicMember values instead of plain JSONObjects.
            roomPKInvitedUpMicMemberMap = JSON.parseObject(data.getString(KEY_INVITED),
                    new TypeReference<Map<String, RoomPKInvitedUpMicMember>>() {
                    });
        } else {
            // Only reached without the key; on null data the method returns first and both fields
            // keep their old values.
            roomPkData = data.toJavaObject(RoomPkData.class);
        }
    }
}
