/*
 * Room summary returned by getMagicBangSummary. It holds lucky user lists keyed by string, the
 * room's energy info, room uid, title and avatar, and three egg image urls. The string fields
 * default to empty, while the lucky map and energy info stay null unless set.
 */
package com.dratavan.xchat_android_core.room.magicbang.bean;

import java.util.ArrayList;
import java.util.Map;

public class MagicBangSummary {
    /**
     * Each key maps to a list of LuckyUserInfo; the getter returns the stored map, not a copy.
     */
    private Map<String, ArrayList<LuckyUserInfo>> luckyListInfo;
    /**
     * Nested energy info of the same type that getEnergyInfo returns on its own.
     */
    private EnergyInfo energyEggSimpleVo;//能量信息
    private long roomUid;
    private String roomTitle = "";
    private String roomAvatar = "";
    /**
     * Image urls for the first, second and third egg, each an empty string until set.
     */
    private String firstEnergyEggImage = "";
    private String secondEnergyEggImage = "";
    private String thirdEnergyEggImage = "";

    public EnergyInfo getEnergyEggSimpleVo() {
        return energyEggSimpleVo;
    }

    public String getFirstEnergyEggImage() {
        return firstEnergyEggImage;
    }

    public Map<String, ArrayList<LuckyUserInfo>> getLuckyListInfo() {
        return luckyListInfo;
    }

    public String getRoomAvatar() {
        return roomAvatar;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public String getSecondEnergyEggImage() {
        return secondEnergyEggImage;
    }

    public String getThirdEnergyEggImage() {
        return thirdEnergyEggImage;
    }

    public void setEnergyEggSimpleVo(EnergyInfo energyEggSimpleVo) {
        this.energyEggSimpleVo = energyEggSimpleVo;
    }

    public void setFirstEnergyEggImage(String firstEnergyEggImage) {
        this.firstEnergyEggImage = firstEnergyEggImage;
    }

    public void setLuckyListInfo(Map<String, ArrayList<LuckyUserInfo>> luckyListInfo) {
        this.luckyListInfo = luckyListInfo;
    }

    public void setRoomAvatar(String roomAvatar) {
        this.roomAvatar = roomAvatar;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setSecondEnergyEggImage(String secondEnergyEggImage) {
        this.secondEnergyEggImage = secondEnergyEggImage;
    }

    public void setThirdEnergyEggImage(String thirdEnergyEggImage) {
        this.thirdEnergyEggImage = thirdEnergyEggImage;
    }
}
