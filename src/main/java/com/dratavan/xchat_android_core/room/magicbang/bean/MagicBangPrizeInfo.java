/*
 * Prize entry used in the cached pool and in prize records; MagicBangModel.getPrizeById looks
 * entries up by prizeId.
 */
package com.dratavan.xchat_android_core.room.magicbang.bean;

public class MagicBangPrizeInfo {
    /**
     * Defaults to an empty string, as does prizeImgUrl, so both are non-null unless a setter
     * passes null.
     */
    private String prizeName = "";
    /**
     * Lookup key for getPrizeById. Ids are compared with ==, so if two entries share an id, the
     * first one found in the pool's iteration order is returned.
     */
    private int prizeId;
    private int prizeType;
    private String prizeImgUrl = "";
    private int platformValue;

    private boolean luckyFlag;

    public int getPlatformValue() {
        return platformValue;
    }

    public int getPrizeId() {
        return prizeId;
    }

    public String getPrizeImgUrl() {
        return prizeImgUrl;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public boolean isLuckyFlag() {
        return luckyFlag;
    }

    public void setLuckyFlag(boolean luckyFlag) {
        this.luckyFlag = luckyFlag;
    }

    public void setPlatformValue(int platformValue) {
        this.platformValue = platformValue;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    public void setPrizeImgUrl(String prizeImgUrl) {
        this.prizeImgUrl = prizeImgUrl;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }
}
