/*
 * Carries a multi-target magic play whose receivers are given only as uids, unlike the
 * receiver-object list in MagicMultiReceiverInfo. The other fields and JSON keys match that class.
 * Lombok @Data generates the accessors and equality.
 */
package com.dratavan.xchat_android_core.magic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MultiMagicReceivedInfo implements Serializable {

    private long uid;//当前用户Id
    private String avatar;//当前用户头像
    private String nick;//当前用户昵称
    /**
     * This field is unannotated, so it is read from a JSON key named targetUids. If that key is
     * absent, the field stays null rather than becoming an empty list.
     */
    private List<Long> targetUids;
    @JSONField(name = "magicSvgUrl")
    @SerializedName("magicSvgUrl")
    private String pathAnim;//魔法动画
    @JSONField(name = "effectSvgUrl")
    @SerializedName("effectSvgUrl")
    private String explodeAnim;//爆炸动画
    @JSONField(name = "giftMagicId")
    @SerializedName("giftMagicId")
    private int magicId;//魔法礼物Id
    @JSONField(name = "giftMagicNum")
    @SerializedName("giftMagicNum")
    private int number;//魔法礼物个数
    @JSONField(name = "playEffect")
    @SerializedName("playEffect")
    private boolean needShowExplode;//是否需要播放爆炸效果
    @JSONField(name = "playPosition")
    @SerializedName("playPosition")
    private int position;//播放的位置

}
