/*
 * Map keys under which UserLevelVo publishes a user's level badge URLs and level sequence numbers
 * for the experience, charm, wealth and online-time tracks.
 */
package com.dratavan.xchat_android_core.level;

public interface UserLevelResourceType {
    String EXPER_URL = "experUrl"; // 用户等级, 经验值
    String CHARM_URL = "charmUrl"; // 魅力值
    String WEALTH_URL = "wealthUrl"; // 财富值
    String TIME_URL = "timeUrl";
    String EXPER_LEVEL_SEQ = "experLevelSeq";
    String CHARM_LEVEL_SEQ = "charmLevelSeq";
    String WEALTH_LEVEL_SEQ = "wealthLevelSeq";
    String TIME_LEVEL_SEQ = "timeLevelSeq";
}
