/*
 * Prize record returned by getPrizeRecord, holding the prize itself plus integer codes for pool
 * type and receive status.
 */
package com.dratavan.xchat_android_core.room.magicbang.bean;

public class PrizeRecordInfo {
    /**
     * Nested prize of the same type as the entries in the cached pool; null until set.
     */
    private MagicBangPrizeInfo prizeVo;
    private int prizePoolType;
    private int receiveStatus;

    public int getPrizePoolType() {
        return prizePoolType;
    }

    public MagicBangPrizeInfo getPrizeVo() {
        return prizeVo;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setPrizePoolType(int prizePoolType) {
        this.prizePoolType = prizePoolType;
    }

    public void setPrizeVo(MagicBangPrizeInfo prizeVo) {
        this.prizeVo = prizeVo;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }
}
