/*
 * Describes a magic item one user played on a single target user: uid, avatar and nick for both
 * sides, plus the animation URLs, item id, count, play position and explode flag. Lombok @Data
 * supplies the accessors and value-based equals and hashCode.
 */
package com.dratavan.xchat_android_core.magic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class MagicReceivedInfo implements Serializable {
    private long uid;//操作用户的uid
    private String avatar;//用户头像
    private String nick;//用户昵称
    /**
     * The three target fields have no annotations, so their JSON keys must match the Java field
     * names exactly.
     */
    private long targetUid;
    private String targetAvatar;
    private String targetNick;
    @JSONField(name = "magicSvgUrl")
    @SerializedName("magicSvgUrl")
    private String pathAnim;
    @JSONField(name = "effectSvgUrl")
    @SerializedName("effectSvgUrl")
    private String explodeAnim;
    @JSONField(name = "giftMagicId")
    @SerializedName("giftMagicId")
    private int magicId;//魔法物品Id
    @JSONField(name = "playPosition")
    @SerializedName("playPosition")
    private int position;//播放的位置
    @JSONField(name = "giftMagicNum")
    @SerializedName("giftMagicNum")
    private int number;//魔法物品数量
    @JSONField(name = "playEffect")
    @SerializedName("playEffect")
    private boolean needShowExplodeEffect;//是否需要播放爆炸效果
}
