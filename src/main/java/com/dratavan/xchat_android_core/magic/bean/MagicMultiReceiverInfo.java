/*
 * Holds one user's send of a magic item to a list of receivers, with the animation URLs, item id,
 * count, play position and explode flag. Lombok @Data generates the accessors, equals, hashCode
 * and toString, and no field is checked or defaulted beyond Java's zero, false and null.
 */
package com.dratavan.xchat_android_core.magic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MagicMultiReceiverInfo implements Serializable {
    private long uid;//当前用户uid
    private String avatar;//当前用户头像
    private String nick;//当前用户昵称
    private List<MagicReceiver> targetUsers;//被送的用户列表
    /**
     * Each renamed field carries both a fastjson and a Gson annotation with the same key, so
     * either parser maps the JSON key magicSvgUrl into pathAnim.
     */
    @JSONField(name = "magicSvgUrl")
    @SerializedName("magicSvgUrl")
    private String pathAnim;//动画url
    @JSONField(name = "effectSvgUrl")
    @SerializedName("effectSvgUrl")
    private String explodeAnim;//爆炸动画url
    @JSONField(name = "giftMagicId")
    @SerializedName("giftMagicId")
    private int magicId;//魔法物品Id
    @JSONField(name = "giftMagicNum")
    @SerializedName("giftMagicNum")
    private int number;//魔法物品数量
    @JSONField(name = "playEffect")
    @SerializedName("playEffect")
    private boolean needShowExplode;//是否需要播放爆炸效果
    @JSONField(name = "playPosition")
    @SerializedName("playPosition")
    private int position;//播放的位置
}
