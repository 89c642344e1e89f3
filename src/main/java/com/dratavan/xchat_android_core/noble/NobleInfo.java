/*
 * Serializable model of one user's noble state, parsed by Gson from server JSON under several
 * field names, with conversion to and from a plain map. toMap writes fixed keys, filling a blank
 * open_effect or banner from NobleUtil by level, and the map constructor reads those keys back.
 */
package com.dratavan.xchat_android_core.noble;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NobleInfo implements Serializable{

    /**
     * Gson reads "nobleId", "level" or "id" into this field and writes it as "nobleId"; when
     * several appear, the last one in the JSON wins.
     */
    @SerializedName(alternate = {"level", "id"}, value = "nobleId")
    private int level;
    @SerializedName(alternate = "name", value = "nobleName")
    private String name;
    private long expire;

    private String badge;//勋章
    @SerializedName(alternate = "bubble", value = "chatBubble")
    private String bubble;//用户聊天气泡
    @SerializedName(alternate = "headwear", value = "micDecorate")
    private String headWear;//授权麦饰
    @SerializedName(value = "open_effect")
    private String openEffect;//开通特效
    private String banner;
    @SerializedName(value = "micHalo")
    private String halo;//麦上光环
    @SerializedName("enterHide")
    private int enterHide;
    @SerializedName(value = "goodNum")
    private int goodNum;
    @SerializedName(value = "recomCount")
    private int recomCount;

    @SerializedName(value = "zonebg")
    private String zoneBg;//主播卡片背景
    @SerializedName(value = "roomBackground")
    private String roomBg;//个人房背景
    @SerializedName(value = "cardbg")
    private String cardBg;//个人卡片背景
    @SerializedName(value = "rankHide")
    private int rankHide;
    public String getZoneBg() {
        return zoneBg;
    }

    public void setZoneBg(String zoneBg) {
        this.zoneBg = zoneBg;
    }

    public String getRoomBg() {
        return roomBg;
    }

    public void setRoomBg(String roomBg) {
        this.roomBg = roomBg;
    }

    public String getCardBg() {
        return cardBg;
    }

    public void setCardBg(String cardBg) {
        this.cardBg = cardBg;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBadge() {
        return badge;
    }

    public int getRecomCount() {
        return recomCount;
    }

    public void setRecomCount(int recomCount) {
        this.recomCount = recomCount;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getBubble() {
        return bubble;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }

    public String getHeadWear() {
        return headWear;
    }

    public void setHeadWear(String headWear) {
        this.headWear = headWear;
    }

    public String getOpenEffect() {
        return openEffect;
    }

    public void setOpenEffect(String openEffect) {
        this.openEffect = openEffect;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getHalo() {
        return halo;
    }

    public void setHalo(String halo) {
        this.halo = halo;
    }

    /**
     * Any positive enterHide counts as hidden, and 0 or a negative value does not.
     */
    public boolean isNobleEnterHide() {
        return enterHide > 0 ? true : false;
    }

    public int getEnterHide() {
        return enterHide;
    }

    @SerializedName("")
    public void setEnterHide(int enterHide) {
        this.enterHide = enterHide;
    }

    /**
     * The boolean overload stores 1 or 0, so isNobleEnterHide reads it back unchanged.
     */
    public void setEnterHide(boolean enterHide) {
        this.enterHide = enterHide ? 1 : 0;
    }
    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getRankHide() {
        return rankHide;
    }

    public void setRankHide(int rankHide) {
        this.rankHide = rankHide;
    }
    public boolean isNobleRankHide() {
        // Same rule as enterHide: any positive rankHide means hidden.
        return rankHide > 0 ? true : false;
    }
    public void setRankHide(boolean rankHide) {
        this.rankHide = rankHide ? 1 : 0;
    }
    /**
     * <p>
     * 把当前的贵族等级信息组装成一个map
     *
     * @return 结果的 map
     */
    public Map<String, Object> toMap(Map<String, Object> map) {
        // Fills the caller's map, or a new one when null, and returns it; existing entries under
        // these keys are overwritten.
        if (map == null) {
            map = new HashMap<>(8);
        }
        // level is stored as a String while enterHide stays an Integer; the map constructor
        // accepts either type for level.
        map.put("level", String.valueOf(level));
        map.put("badge", badge);
        map.put("bubble", bubble);
        map.put("headwear", headWear);
        // A blank open_effect or banner is replaced with NobleUtil's value for this level; a
        // non-blank value is passed through.
        map.put("open_effect", TextUtils.isEmpty(openEffect) ? NobleUtil.getOpenEffectByLevel(level) : openEffect);
        map.put("banner", TextUtils.isEmpty(banner) ? NobleUtil.getBannerByLevel(level) : banner);
        map.put("halo", halo);
        map.put("enterHide", enterHide);
        return map;
    }

    public NobleInfo(Map<String, Object> map) {
        // noble level
        Object obj = map.get("level");
        // level accepts an Integer or a numeric String ("5" becomes 5); any other type or a
        // missing key leaves it 0, and a non-numeric string throws NumberFormatException.
        if (obj instanceof Integer) {
            level = (int) obj;
        } else if (obj instanceof String) {
            level = Integer.valueOf((String) obj);
        }
        // noble badge
        badge = (String) map.get("badge");
        // These values are cast to String, so a non-String value throws ClassCastException;
        // enterHide is not read here and stays 0.
        bubble = (String) map.get("bubble");
        headWear = (String) map.get("headwear");
        openEffect = (String) map.get("open_effect");
        banner = (String) map.get("banner");
        halo = (String) map.get("halo");
    }

    public NobleInfo() { }

    public int getItemCounts() {
        // Delegates to NobleUtil for the number of right items at this level.
        return NobleUtil.getNobleRightItemCounts(level);
    }
}
