/*
 * A serializable holder of a user's four level tracks: experience, charm, wealth and online time.
 * Each track has an amount, a sequence number and a badge URL, and some also have group and name
 * fields. Public fields are mirrored by plain getters and setters. toMap writes the four URLs into
 * a map, and toMapForPublicChatHall also adds the four sequence numbers, all under
 * UserLevelResourceType keys.
 */
package com.dratavan.xchat_android_core.level;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class UserLevelVo implements Serializable {
    public long charmAmount;
    public String charmLevelGrp;
    public String charmLevelName;
    public int charmLevelSeq;
    public String charmUrl;
    public long experAmount;
    public String experLevelGrp;
    public String experLevelName;
    public int experLevelSeq;
    public String experUrl;
    /**
     * The online-time sequence, published under TIME_LEVEL_SEQ.
     */
    public int levelOnline;
    /**
     * A BigDecimal, unlike the long amounts, so when unset it is null rather than 0.
     */
    public BigDecimal levelOnlineAmount;
    /**
     * The online-time badge URL, published under TIME_URL.
     */
    public String levelOnlineUrl;
    public long wealthAmount;
    public String wealthLevelGrp;
    public int wealthLevelSeq;
    public String wealthUrl;

    public long getCharmAmount() {
        return this.charmAmount;
    }

    public String getCharmLevelGrp() {
        return this.charmLevelGrp;
    }

    public String getCharmLevelName() {
        return this.charmLevelName;
    }

    public int getCharmLevelSeq() {
        return this.charmLevelSeq;
    }

    public String getCharmUrl() {
        return this.charmUrl;
    }

    public long getExperAmount() {
        return this.experAmount;
    }

    public String getExperLevelGrp() {
        return this.experLevelGrp;
    }

    public String getExperLevelName() {
        return this.experLevelName;
    }

    public int getExperLevelSeq() {
        return this.experLevelSeq;
    }

    public String getExperUrl() {
        return this.experUrl;
    }

    public int getLevelOnline() {
        return this.levelOnline;
    }

    public BigDecimal getLevelOnlineAmount() {
        return this.levelOnlineAmount;
    }

    public String getLevelOnlineUrl() {
        return this.levelOnlineUrl;
    }

    public long getWealthAmount() {
        return this.wealthAmount;
    }

    public String getWealthLevelGrp() {
        return this.wealthLevelGrp;
    }

    public int getWealthLevelSeq() {
        return this.wealthLevelSeq;
    }

    public String getWealthUrl() {
        return this.wealthUrl;
    }


    public void setCharmAmount(long charmAmount) {
        this.charmAmount = charmAmount;
    }

    public void setCharmLevelGrp(String charmLevelGrp) {
        this.charmLevelGrp = charmLevelGrp;
    }

    public void setCharmLevelName(String charmLevelName) {
        this.charmLevelName = charmLevelName;
    }

    public void setCharmLevelSeq(int charmLevelSeq) {
        this.charmLevelSeq = charmLevelSeq;
    }

    public void setCharmUrl(String charmUrl) {
        this.charmUrl = charmUrl;
    }

    public void setExperAmount(long experAmount) {
        this.experAmount = experAmount;
    }

    public void setExperLevelGrp(String experLevelGrp) {
        this.experLevelGrp = experLevelGrp;
    }

    public void setExperLevelName(String experLevelName) {
        this.experLevelName = experLevelName;
    }

    public void setExperLevelSeq(int experLevelSeq) {
        this.experLevelSeq = experLevelSeq;
    }

    public void setExperUrl(String experUrl) {
        this.experUrl = experUrl;
    }

    public void setLevelOnline(int levelOnline) {
        this.levelOnline = levelOnline;
    }

    public void setLevelOnlineAmount(BigDecimal levelOnlineAmount) {
        this.levelOnlineAmount = levelOnlineAmount;
    }

    public void setLevelOnlineUrl(String levelOnlineUrl) {
        this.levelOnlineUrl = levelOnlineUrl;
    }

    public void setWealthAmount(long wealthAmount) {
        this.wealthAmount = wealthAmount;
    }

    public void setWealthLevelGrp(String wealthLevelGrp) {
        this.wealthLevelGrp = wealthLevelGrp;
    }

    public void setWealthLevelSeq(int wealthLevelSeq) {
        this.wealthLevelSeq = wealthLevelSeq;
    }

    public void setWealthUrl(String wealthUrl) {
        this.wealthUrl = wealthUrl;
    }

    /**
     * Fills the given map, or a new HashMap when null, and returns it. Entries under these keys
     * are overwritten and other entries are kept. Unset URLs are stored as null values: with a
     * HashMap, an unset charmUrl yields charmUrl -> null.
     */
    public Map<String, Object> toMap(Map<String, Object> resultMap) {
        if (resultMap == null) {
            resultMap = new HashMap<>();
        }
        resultMap.put(UserLevelResourceType.EXPER_URL, this.experUrl);
        resultMap.put(UserLevelResourceType.CHARM_URL, this.charmUrl);
        resultMap.put(UserLevelResourceType.WEALTH_URL, this.wealthUrl);
        resultMap.put(UserLevelResourceType.TIME_URL, this.levelOnlineUrl);
        return resultMap;
    }

    /**
     * Writes the same four URLs as toMap plus the four sequence numbers into the caller's map, or
     * a new HashMap when null, and returns it.
     */
    public Map<String, Object> toMapForPublicChatHall(Map<String, Object> resultMap) {
        if (resultMap == null) {
            resultMap = new HashMap<>();
        }
        resultMap.put(UserLevelResourceType.EXPER_URL, this.experUrl);
        resultMap.put(UserLevelResourceType.CHARM_URL, this.charmUrl);
        resultMap.put(UserLevelResourceType.WEALTH_URL, this.wealthUrl);
        resultMap.put(UserLevelResourceType.TIME_URL, this.levelOnlineUrl);
        // Sequences are boxed to Integer, so unset ones appear as 0 rather than being left out.
        resultMap.put(UserLevelResourceType.EXPER_LEVEL_SEQ, this.experLevelSeq);
        resultMap.put(UserLevelResourceType.CHARM_LEVEL_SEQ, this.charmLevelSeq);
        resultMap.put(UserLevelResourceType.WEALTH_LEVEL_SEQ, this.wealthLevelSeq);
        // The online-time sequence comes from levelOnline, which has no field named after
        // TIME_LEVEL_SEQ.
        resultMap.put(UserLevelResourceType.TIME_LEVEL_SEQ, this.levelOnline);
        return resultMap;
    }
}
