package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Faces sent on mics (types 9 and 25): by whom, and each face with its result. The payload keys
 * are the field names.
 */
@Getter
@Setter
public class FaceAttachment extends CustomAttachment {
    private long uid;
    private List<FaceReceiveInfo> faceReceiveInfos;

    public FaceAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("faceReceiveInfos", faceReceiveInfos);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        faceReceiveInfos = data.containsKey("faceReceiveInfos")
                ? JSON.parseArray(data.getString("faceReceiveInfos"), FaceReceiveInfo.class) : null;
    }
}
