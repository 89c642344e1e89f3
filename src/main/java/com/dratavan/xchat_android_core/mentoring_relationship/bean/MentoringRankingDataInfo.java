package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of the mentoring ranking and the user's own place in it.
 */
@Data
public class MentoringRankingDataInfo implements Serializable {
    private List<MentoringRankingItem> rankings;
    private MentoringRankingItem me;

    @Data
    public static class MentoringRankingItem implements Serializable {
        private long uid;
        private String nick;
        private String avatar;
        private int apprenticeNum;
        private int ranking;
    }
}
