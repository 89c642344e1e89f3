/*
 * Holds one hall barrage message for a multi-type list: the sender, level badge image URLs, text
 * or gift details and a preformatted time. Lombok @Data generates the accessors. messageType says
 * what the message carries and starts as text, while itemType is set on its own and picks the
 * left, right or tip row layout that getItemType returns.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * 首页游戏大厅信息（弹幕消息）
 *
 */
@Data
public class HomeHallMsgInfo implements Serializable,MultiItemEntity {

    /**
     * messageType values; a new instance starts as MESSAGE_TYPE_TEXT.
     */
    public static final transient int MESSAGE_TYPE_TEXT = 1;  // 文本消息
    public static final transient int MESSAGE_TYPE_GIFT = 2;  // 礼物消息
    public static final transient int MESSAGE_TYPE_TIME = 3;  // 日期时间 消息

    /**
     * itemType values; nothing here ties them to messageType, so a caller must set both.
     */
    public static final transient int ITEM_TYPE_LEFT = 1;  // 左边 item
    public static final transient int ITEM_TYPE_RIGHT = 2;  // 右边 item
    public static final transient int ITEM_TYPE_TIP = 3;  // 时间、Tip item


    /**消息发送者的uid*/
    private String fromAccount;
    /**头像*/
    private String senderAvatar;
    /**昵称*/
    private String nick;
    /**消息内容*/
    private CharSequence content;
    /**土豪等级*/
    private String userWealthLevelUrl;
    /**经验等级*/
    private String userLevelUrl;
    /**魅力等级*/
    private String userCharmLevelUrl;
    /**贵族等级*/
    private String nobleLevel;
    /**时长等级*/
    private String userTimeLevelUrl;
    /**礼物目标玩家名称*/
    private String targetNick;
    /**礼物图片*/
    private String giftImage;
    /**礼物数量*/
    private int giftCount;
    /**显示的时间*/
    private String formatTime;

    /**消息类型：文本、礼物、时间*/
    private int messageType = MESSAGE_TYPE_TEXT;

    /**
     * 显示的类型：左边消息、右边消息、时间
     */
    private int itemType;

    /**
     * Required by MultiItemEntity; an itemType that is never set stays 0, which matches none of
     * the ITEM_TYPE constants.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
