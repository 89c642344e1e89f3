package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

public class MentoringApprenticeMissionTwoAttachment extends CustomAttachment {

    public MentoringApprenticeMissionTwoAttachment(int first, int second) {
        super(first, second);
    }
}
