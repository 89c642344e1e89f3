/*
 * Holds the startup configuration as plain fields. Lombok's @Data generates the accessors, equals,
 * hashCode and toString. Gson fills each field from the JSON key of the same name, unless
 * @SerializedName sets a different key.
 */
package com.dratavan.xchat_android_core.initial.bean;

import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_core.initial.FaceComponent;
import com.dratavan.xchat_android_core.initial.NobleResourceComponent;
import com.dratavan.xchat_android_core.initial.SplashComponent;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInitInfo;
import com.dratavan.xchat_android_core.noble.NobleRight;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class InitInfo implements Serializable {

    private FaceComponent faceJson;
    private SplashComponent splashVo;
    private List<NobleRight> rights;
    /**
     * Read from the JSON key nobleZip. The field can be renamed without breaking parsing, but the
     * annotation value cannot change.
     */
    @SerializedName("nobleZip")
    private NobleResourceComponent nobleResource;
    private List<MonsterInitInfo> monsters;
    /**
     * When a key is absent from the JSON, Gson leaves primitive fields like these rates, switches
     * and levels at 0 or false.
     */
    private double exchangeGoldRate;
    private double exchangeRate;
    /**
     * Nested object parsed into TaxInfo; null when the key is missing.
     */
    private TaxInfo tax;
    /**
     * 后台地址名称
     */
    private String webHostName;
    /**
     * 公聊大厅ID
     */
    private long publicChatRoomId;
    /**
     * 公聊大厅的IM组ID
     */
    private String publicChatRoomUid;
    /**
     * 宝箱开关
     */
    private boolean openBoxSwitch;
    /**
     * 宝箱开关等级
     */
    private int openBoxSwitchLevelNo;
    /**
     * 一起玩开关
     */
    private boolean playTogether;
    /**
     * 认证方式
     */
    private int certificationType;
    /**
     * 游戏挑战总开关
     */
    private boolean gameSwitch;
    /**
     * 游戏排行开关
     */
    private boolean gameRankSwitch;
    /**
     * 游戏每场时间
     */
    private int gameTime;
    /**
     * 游戏每天最大次数
     */
    private int gameFrequency;
    /**
     * 我的国家 版本控制
     */
    private String countryVersion;

    //等级限制配置
    /**
     * 私聊限制等级
     */
    private int privateCahtLevel;

    /**
     * 大厅公聊限制等级
     */
    private int publicHallChatLevel;

    /**
     * 房间内发送图片 等级限制
     */
    private int roomSendImgLevel;

    /**
     * 大转盘开关
     */
    private boolean luckyWheelSwitch;
}
