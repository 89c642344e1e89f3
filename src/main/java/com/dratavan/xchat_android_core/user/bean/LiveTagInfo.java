package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A user's live tags: whether the user is live now, the tag in use (its picture) and all the tags
 * the user owns.
 */
@Data
public class LiveTagInfo implements Serializable {
    private boolean liveTag;
    private String skillTag;
    private List<LiveSkillVoListBean> liveSkillVoList;

    @Data
    public static class LiveSkillVoListBean implements Serializable {
        private long liveId;
        private String skillName;
        private String skillPicture;
        /** 1 when this is the tag in use. */
        private int hasUse;
    }
}
