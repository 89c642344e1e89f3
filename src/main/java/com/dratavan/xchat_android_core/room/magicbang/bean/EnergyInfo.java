/*
 * Energy state of a room's egg, returned by getEnergyInfo and nested in MagicBangSummary. It holds
 * current energy, one energy value per level, the current egg level and an expire flag.
 */
package com.dratavan.xchat_android_core.room.magicbang.bean;

public class EnergyInfo {
    private long currentEnergyValue;//当前能量值
    /**
     * Null until set.
     */
    private long[] levelEnergyValues;//各个等级的能量值
    private long roomUid;
    private int currentEggLevel;//当前砸蛋等级
    private boolean expire;

    public int getCurrentEggLevel() {
        return currentEggLevel;
    }

    public long getCurrentEnergyValue() {
        return currentEnergyValue;
    }

    /**
     * Returns the stored array itself, so writes by the caller change this object.
     */
    public long[] getLevelEnergyValues() {
        return levelEnergyValues;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setCurrentEggLevel(int currentEggLevel) {
        this.currentEggLevel = currentEggLevel;
    }

    public void setCurrentEnergyValue(long currentEnergyValue) {
        this.currentEnergyValue = currentEnergyValue;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public void setLevelEnergyValues(long[] levelEnergyValues) {
        this.levelEnergyValues = levelEnergyValues;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }
}
