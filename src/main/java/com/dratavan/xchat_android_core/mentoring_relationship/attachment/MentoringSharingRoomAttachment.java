package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringSharingRoomInfo;

/**
 * The master's room shared with the apprentice (34/3413). The payload is the sharing info itself.
 */
public class MentoringSharingRoomAttachment extends CustomAttachment {
    private MentoringSharingRoomInfo mentoringSharingRoomInfo;

    public MentoringSharingRoomAttachment() {
        super(34, 3413);
    }

    public MentoringSharingRoomInfo getMentoringSharingRoomInfo() {
        return mentoringSharingRoomInfo;
    }

    public void setMentoringSharingRoomInfo(MentoringSharingRoomInfo mentoringSharingRoomInfo) {
        this.mentoringSharingRoomInfo = mentoringSharingRoomInfo;
    }

    @Override
    protected JSONObject packData() {
        return mentoringSharingRoomInfo == null ? null : (JSONObject) JSON.toJSON(mentoringSharingRoomInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        mentoringSharingRoomInfo = JSON.parseObject(data.toJSONString(), MentoringSharingRoomInfo.class);
    }
}
